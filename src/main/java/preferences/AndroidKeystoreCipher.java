/*
 * Supplies AES/CBC/PKCS7 ciphers backed by a key kept in the Android keystore under the alias
 * preferences. The keystore is loaded once in the constructor. Each cipher request then fetches
 * the key, creating it on first use, and initialises a fresh Cipher. Encryption lets the provider
 * choose the IV, so callers must read it from the returned cipher and pass it back to
 * getDecryptCipher.
 */
package preferences;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

public final class AndroidKeystoreCipher implements CipherProvider {
    public final String alias = "preferences";
    /**
     * This is set to true whenever construction succeeds; if the keystore cannot be opened, the
     * constructor throws instead.
     */
    public final boolean enabled;
    public final KeyStore keyStore;

    public AndroidKeystoreCipher() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        boolean enabled = true;
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The Android keystore is opened with a null load parameter.
        keyStore.load(null);
        this.keyStore = keyStore;
        this.enabled = enabled;
    }

    @Override
    public final Cipher getDecryptCipher(byte[] initialVector) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        Key secretKey = getSecretKey();
        // Mode 2 is Cipher.DECRYPT_MODE. The IV must be the one taken from the matching encrypt
        // cipher, which is 16 bytes for AES.
        cipher.init(2, secretKey, new IvParameterSpec(initialVector));
        return cipher;
    }

    @Override
    public final boolean isSupported() {
        return this.enabled;
    }

    @Override
    public final Cipher getEncryptCipher() throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        Key secretKey = getSecretKey();
        // Mode 1 is Cipher.ENCRYPT_MODE. Because no IV is given, the keystore generates a random
        // one, which can be read with getIV().
        cipher.init(1, secretKey);
        return cipher;
    }

    public final Key getSecretKey() throws InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException {
        KeyStore keyStore = this.keyStore;
        String alias = this.alias;

        // The key is generated only when the alias is absent, so later calls reuse the same stored
        // key, and data encrypted earlier stays decryptable.
        if(!keyStore.containsAlias(alias)) {
            KeyGenParameterSpec.Builder builder1 = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
            builder1.setBlockModes("CBC");
            builder1.setEncryptionPaddings("PKCS7Padding");
            KeyGenParameterSpec keyGenParameterSpec = builder1.build();
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            keyGenerator.init(keyGenParameterSpec);
            keyGenerator.generateKey();
        }
        // Keystore entries here take no password, so null is passed.
        return keyStore.getKey(alias, null);
    }
}
