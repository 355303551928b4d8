/*
 * Supplier whose c returns the result of Cookie.b() on each call.
 */
package app.http;

import io.ktor.http.Cookie;

import yn.a_2;

public final class EmptyCookieSupplier implements a_2 {
    public final Object c() {
        return Cookie.b();
    }
}
