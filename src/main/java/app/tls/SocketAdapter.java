/*
 * TLS socket hooks: check support, read the selected protocol, and set protocols along with an SNI
 * hostname.
 */
package app.tls;

import java.util.List;

import javax.net.ssl.SSLSocket;

import net.Protocol;

public interface SocketAdapter {
    boolean isSupported(SSLSocket socket);
    boolean isSupportedPlatform();
    String selectedProtocol(SSLSocket socket);
    void setProtocols(SSLSocket socket, String sniHostname, List<? extends Protocol> protocols);
}
