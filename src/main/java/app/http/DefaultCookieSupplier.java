/*
 * Supplier whose c returns the result of Cookie.a() on each call.
 */
package app.http;

import io.ktor.http.Cookie;

import yn.a_2;

public final class DefaultCookieSupplier implements a_2 {
    public final Object c() {
        return Cookie.a();
    }
}
