/*
 * Exposes one DataStore preference as a typed property, picking the key type from the runtime type
 * of the default value. When a codec is set, String values are encrypted and Base64-encoded on
 * write, then decoded and decrypted on read; other types pass through unchanged. flow emits the
 * stored value, or the default when the key is absent. value reads a StateFlow that exists only
 * after awaitValue has run, so awaitValue must be called first. readValue writes the default when
 * the key is missing, then returns the first value from flow.
 */
package preferences

import android.util.Base64
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.byteArrayPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.display.Logger2
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.GeneralSecurityException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class EncryptedPreferenceProperty<PropType>(
    val codec: PreferenceCodec?,
    private val errorReporter: Logger2,
    val defaultValue: PropType,
    key: String,
    private val dataStore: DataStore<Preferences>
) : PreferenceProperty<PropType> {
   /**
    * Reading value before awaitValue throws UninitializedPropertyAccessException.
    */
   private lateinit var stateFlow: StateFlow<PropType>

   /**
    * Only these six default types are accepted; a Double default, for example, throws
    * NotImplementedError while the property is being constructed.
    */
   @Suppress("UNCHECKED_CAST")
   private val prefKey: Preferences.Key<PropType> = when (defaultValue) {
      is Boolean -> booleanPreferencesKey(key)
      is Float -> floatPreferencesKey(key)
      is Int -> intPreferencesKey(key)
      is Long -> longPreferencesKey(key)
      is String -> stringPreferencesKey(key)
      is ByteArray -> byteArrayPreferencesKey(key)
      else -> throw NotImplementedError("Unknown preference type for key $key")
   } as Preferences.Key<PropType>

   // Stored strings are decrypted when a codec is set; a value that fails to decrypt is passed on unchanged.
   @Suppress("UNCHECKED_CAST")
   override val flow: Flow<PropType> = dataStore.data
      .map { preferences -> preferences[prefKey] ?: defaultValue }
      .map { value ->
         val codec = this.codec
         // decoded stays null when there is no codec, when the value is not a String, or when
         // decryption fails, and the raw value is emitted in each case.
         var decoded: Any? = null
         if (codec != null && value is String) {
            try {
               val bytes = Base64.decode(value, 1)
               decoded = (codec.read(ByteArrayInputStream(bytes)) as ByteArray).decodeToString()
            } catch (e: GeneralSecurityException) {
               // Failures on an empty string, such as an empty default, are not reported; failures
               // on non-empty text are.
               if (value.length > 0) {
                  errorReporter.exception(e)
               }
            } catch (e: RuntimeException) {
               if (value.length > 0) {
                  errorReporter.exception(e)
               }
            } catch (e: Throwable) {
               if (value.length > 0) {
                  errorReporter.exception(e)
               }
            }
         }

         (decoded ?: value) as PropType
      }
      .distinctUntilChanged()

   override val value: PropType
      get() = this.stateFlow.value

   suspend fun awaitValue() {
      // This version of stateIn suspends until flow emits its first value, then keeps collecting
      // in GlobalScope.
      this.stateFlow = this.flow.stateIn(GlobalScope)
   }

   @Suppress("UNCHECKED_CAST")
   override suspend fun setValue(value: PropType) {
      // The encoded form is stored, so a String property keeps Base64 ciphertext in DataStore
      // rather than plain text.
      this.dataStore.edit { preferences ->
         preferences[prefKey] = encodeValue(codec, value) as PropType
      }
   }

   suspend fun resetValue() {
      this.setValue(this.defaultValue)
   }

   suspend fun readValue(): PropType {
      val preferences: Preferences = this.dataStore.data.first()
      // An absent key is filled with the default, which is encoded the same way as any other
      // write.
      if (preferences[this.prefKey] == null) {
         this.setValue(this.defaultValue)
      }

      // Reading through flow applies decryption and falls back to the default, unlike the raw
      // preferences above.
      return this.flow.first()
   }

   // Only string values are encrypted; anything else is stored as it is.
   private suspend fun encodeValue(codec: PreferenceCodec?, value: Any?): Any? {
      if (codec == null) {
         return value
      } else {
         var encoded: String? = null
         if (value is String) {
            val stream = ByteArrayOutputStream()
            codec.write(value.encodeToByteArray(), stream)
            encoded = Base64.encodeToString(stream.toByteArray(), 1)
         }

         // Non-String values leave encoded null and are stored as they are.
         if (encoded == null) {
            return value
         }

         return encoded
      }
   }
}
