/*
 * Immutable protocol version made of a name plus major and minor numbers, with six shared
 * constants and equality, hashing and text that depend only on those three fields.
 */
package app.http;

public final class HttpProtocolVersion {
    public static final HttpProtocolVersion HTTP_1_0 = new HttpProtocolVersion("HTTP", 1, 0);
    public static final HttpProtocolVersion HTTP_1_1 = new HttpProtocolVersion("HTTP", 1, 1);
    public static final HttpProtocolVersion HTTP_2 = new HttpProtocolVersion("HTTP", 2, 0);
    public static final HttpProtocolVersion HTTP_3 = new HttpProtocolVersion("HTTP", 3, 0);
    public static final HttpProtocolVersion QUIC_1 = new HttpProtocolVersion("QUIC", 1, 0);
    public static final HttpProtocolVersion SPDY_3 = new HttpProtocolVersion("SPDY", 3, 0);
    public final int major;
    public final String name;
    public final int minor;

    public HttpProtocolVersion(String name, int major, int minor) {
        this.name = name;
        this.major = major;
        this.minor = minor;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Also rejects null, because instanceof is false for it.
        if (!(obj instanceof HttpProtocolVersion)) {
            return false;
        }
        HttpProtocolVersion httpProtocolVersion = (HttpProtocolVersion) obj;
        return this.name.equals(httpProtocolVersion.name) && this.major == httpProtocolVersion.major && this.minor == httpProtocolVersion.minor;
    }

    public final int hashCode() {
        // For HTTP_1_1 with name hash h, this gives (h*31 + 1)*31 + 1 = 961h + 32, wrapping on int
        // overflow; equal versions hash alike because equals reads the same three fields.
        return (((this.name.hashCode() * 31) + this.major) * 31) + this.minor;
    }

    public final String toString() {
        // Yields text such as "HTTP/1.1" or "SPDY/3.0"; the char literals are appended as text,
        // not added as numbers, because the left operand is already a String.
        return this.name + '/' + this.major + '.' + this.minor;
    }
}
