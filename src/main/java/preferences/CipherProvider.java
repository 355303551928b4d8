/*
 * Contract for handing out ready-initialised ciphers that encrypt and decrypt stored preference
 * bytes, plus a flag that tells whether encryption is available.
 */
package preferences;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public interface CipherProvider {
    /**
     * Takes the IV that was used when the data was encrypted and returns a cipher already in
     * decrypt mode.
     */
    Cipher getDecryptCipher(byte[] initialVector) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException, NoSuchPaddingException;
    boolean isSupported();
    /**
     * Returns a cipher already in encrypt mode; in AndroidKeystoreCipher the IV is chosen by the
     * provider.
     */
    Cipher getEncryptCipher() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException, NoSuchPaddingException;
}
