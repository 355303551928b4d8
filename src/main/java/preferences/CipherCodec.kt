/*
 * Frames encrypted preference bytes. write encrypts the data with the provider's cipher, and read
 * decrypts it. When the provider reports isSupported, write first puts a one-byte IV length and
 * then the IV, and read parses that same layout.
 */
package preferences

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.crypto.Cipher

class CipherCodec(val cipherProvider: CipherProvider) : PreferenceCodec {
    override fun read(stream: ByteArrayInputStream): Any {
        val provider: CipherProvider = this.cipherProvider
        // With isSupported false the IV array is empty, so read(iv) consumes nothing and the whole
        // stream is ciphertext.
        val iv: ByteArray = ByteArray(if (provider.isSupported) stream.read() else 0)
        stream.read(iv)
        return provider.getDecryptCipher(iv).doFinal(stream.readBytes())
    }

    override fun write(data: ByteArray, stream: ByteArrayOutputStream) {
        val cipher: CipherProvider = this.cipherProvider
        val encryptCipher: Cipher = cipher.encryptCipher
        val encrypted: ByteArray = encryptCipher.doFinal(data)
        if (cipher.isSupported) {
            stream.write(encryptCipher.iv.size)
            stream.write(encryptCipher.iv)
        }

        stream.write(encrypted)
    }
}
