/*
 * Persists a Theme in an encrypted string preference as its exact enum name.
 */
package app.extension

import com.cytavio.domain.entities.Theme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import preferences.EncryptedPreferenceProperty
import preferences.PreferenceProperty

class ThemePreference(
    private val storage: EncryptedPreferenceProperty<String>,
) : PreferenceProperty<Theme> {

    /**
     * Theme.valueOf throws IllegalArgumentException for text that is not exactly a constant name,
     * so value, read and the flow all fail on such stored text.
     */
    override val value: Theme
        get() = Theme.valueOf(storage.value)

    override suspend fun setValue(value: Theme) {
        storage.setValue(value.name)
    }

    suspend fun read(): Theme =
        Theme.valueOf(storage.readValue())

    override val flow: Flow<Theme>
        get() = storage.flow.map { Theme.valueOf(it) }
}
