/*
 * Shared set built from four w0_2 values: w0_2.b, d and e, plus a new "TRACE" entry.
 */
package app.http;

import java.util.Set;

import app.http.w0_2;

public final class HttpMethodSet {
    public static final Set<w0_2> KNOWN_METHODS = kn.n_2.Q(new w0_2[]{w0_2.b, w0_2.d, w0_2.e, new w0_2("TRACE")});
}
