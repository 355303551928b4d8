/*
 * Provides AES ciphers whose key is unwrapped on demand: the Base64 text in encKey is decrypted
 * with an RSA private key held in the Android key store. The key pair is created under the alias
 * "preferences" the first time it is missing. Both cipher getters call loadSecretKey every time,
 * so each cipher repeats the key store lookup and the RSA decryption. isSupported returns false,
 * so CipherCodec writes and reads no IV prefix with these ciphers.
 */
package preferences

import android.content.Context
import android.security.KeyPairGeneratorSpec
import android.util.Base64
import java.io.ByteArrayInputStream
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

class AndroidCipherProvider(val context: Context, val encKey: String) : CipherProvider {
   override fun isSupported(): Boolean = false

   override fun getEncryptCipher(): Cipher {
      val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC")
      // Mode 1 is Cipher.ENCRYPT_MODE.
      cipher.init(1, this.loadSecretKey())
      return cipher
   }

   override fun getDecryptCipher(iv: ByteArray?): Cipher {
      val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC")
      // Mode 2 is Cipher.DECRYPT_MODE. ECB takes no IV, so the iv argument plays no part.
      cipher.init(2, this.loadSecretKey())
      return cipher
   }

   // The AES key is kept RSA-encrypted; it is decrypted with a key pair held in the Android key store.
   fun loadSecretKey(): SecretKeySpec {
      val encryptedKey = Base64.decode(this.encKey, 1)
      val keyStore = KeyStore.getInstance("AndroidKeyStore")
      // Loading with null initialises the Android key store, which has no file to read;
      // containsAlias needs this step first.
      keyStore.load(null as KeyStore.LoadStoreParameter?)
      // A key pair is generated only when the alias is absent, so later calls reuse the stored
      // pair.
      if (!keyStore.containsAlias("preferences")) {
         val startCalendar = Calendar.getInstance()
         val calendar = Calendar.getInstance()
         // Field 1 is Calendar.YEAR, so the certificate runs from now until 30 years ahead.
         calendar.add(1, 30)
         val spec: KeyPairGeneratorSpec = KeyPairGeneratorSpec.Builder(this.context).setAlias("preferences")
            .setSubject(X500Principal("CN=preferences")).setSerialNumber(BigInteger.TEN)
            .setStartDate(startCalendar.time).setEndDate(calendar.time).build()
         val generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
         generator.initialize(spec)
         // The returned pair is not kept; the key store saves it under the alias, and it is
         // fetched below.
         generator.generateKeyPair()
      }

      val entry = keyStore.getEntry("preferences", null) as KeyStore.PrivateKeyEntry?

      val rsaCipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL")
      rsaCipher.init(2, entry?.privateKey)
      val stream = CipherInputStream(ByteArrayInputStream(encryptedKey), rsaCipher)
      val bytes = ArrayList<Byte>()
      var read: Int
      // Bytes are read one at a time until read returns -1, collecting the decrypted AES key.
      while (true) {
         read = stream.read()
         if (read == -1) {
            break
         }

         bytes.add(read.toByte())
      }

      val size = bytes.size
      val keyBytes = ByteArray(size)
      for (i in 0 until size) {
         keyBytes[i] = bytes[i]
      }

      // The decrypted length sets the AES key size; for example, 16 bytes gives AES-128.
      return SecretKeySpec(keyBytes, "AES")
   }
}
