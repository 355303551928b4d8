package app.extension

import app.options.SocialNetworkOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import preferences.EncryptedPreferenceProperty
import preferences.PreferenceProperty

class SocialNetworksPreference(
    private val storage: EncryptedPreferenceProperty<String>,
) : PreferenceProperty<Set<SocialNetworkOption>> {

    /**
     * An empty stored string splits into one blank name that matches nothing, so it reads as an
     * empty set.
     */
    override val value: Set<SocialNetworkOption>
        get() = parse(storage.value)

    override suspend fun setValue(value: Set<SocialNetworkOption>) {
        // Stored as comma-joined enum names, e.g. FACEBOOK,TWITTER, which parse maps back.
        storage.setValue(
            value.joinToString(separator = ",") { it.name }
        )
    }

    suspend fun read(): Set<SocialNetworkOption> = parse(storage.read())

    override val flow: Flow<Set<SocialNetworkOption>>
        get() = storage.valueFlow.map(::parse)

    // Unknown names in the stored list are skipped.
    private fun parse(raw: String) =
        raw
            .split(",")
            .mapNotNull { name -> SocialNetworkOption.entries.find { it.name == name } }
            .toSet()
}
