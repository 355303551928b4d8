/*
 * Factory that recognizes sockets whose class is in the com.google.android.gms.org.conscrypt
 * package and builds an adapter for the OpenSSLSocketImpl class in their hierarchy.
 */
package app.tls;

import javax.net.ssl.SSLSocket;

import text.StringUtils;

/**
 * Matches sockets from the Google Play Services Conscrypt provider.
 */
public final class ConscryptSocketMatcher implements DeferredSocketAdapter.SocketAdapterFactory {

    @Override
    public final boolean matches(SSLSocket sslSocket) {
        return StringUtils.startsWith(
            sslSocket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }

    @Override
    public final SocketAdapter createAdapter(SSLSocket sslSocket) {
        Class implementation = sslSocket.getClass();

        // Walks up the superclasses until it finds one whose simple name is OpenSSLSocketImpl.
        // Reaching the top with no match throws an AssertionError naming the socket's class.
        while (!implementation.getSimpleName().equals("OpenSSLSocketImpl")) {
            Class superclass = implementation.getSuperclass();
            if (superclass == null) {
                throw new AssertionError(
                    "No OpenSSLSocketImpl superclass of socket of type " +
                    sslSocket.getClass());
            }
            implementation = superclass;
        }

        return new OpenSslSocketAdapter(implementation);
    }
}
