/*
 * Supplier whose c returns a new empty ArrayList on each call, so no two callers share one.
 */
package app.http;

import java.util.ArrayList;

import yn.a_2;

public final class ListSupplier implements a_2 {
    public final Object c() {
        return new ArrayList();
    }
}
