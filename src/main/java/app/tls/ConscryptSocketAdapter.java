/*
 * OpenSSL socket adapter built for a given socket class; it adds nothing of its own.
 */
package app.tls;

public final class ConscryptSocketAdapter extends OpenSslSocketAdapter {
    public ConscryptSocketAdapter(Class socketClass) {
        super(socketClass);
    }
}
