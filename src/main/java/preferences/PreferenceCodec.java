/*
 * Converts preference values to and from bytes through in-memory streams: read decodes a value
 * from an input stream, and write takes a byte array and an output stream.
 */
package preferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface PreferenceCodec {
    /**
     * Declares the keystore and cipher exceptions, so an implementation may decrypt while reading,
     * and a bad padding or wrong key surfaces from this call.
     */
    Object read(ByteArrayInputStream byteArrayInputStream) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;
    /**
     * Declares no checked exceptions, unlike read.
     */
    void write(byte[] bytes, ByteArrayOutputStream byteArrayOutputStream);
}
