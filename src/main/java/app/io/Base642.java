/*
 * Builds BASE64 once at class load from the 64-character standard Base64 alphabet, using
 * ByteString.Base64Codec.encodeUtf8.
 */
package app.io;

public final class Base642 {
    public static final byte[] BASE64;

    static {
        ByteString empty = ByteString.EMPTY;
        BASE64 = ByteString.Base64Codec.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        ByteString.Base64Codec.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
