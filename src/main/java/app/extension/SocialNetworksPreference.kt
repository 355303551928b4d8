/*
 * Persists a set of tooltip kinds in an encrypted string preference as comma-joined enum names.
 * value, read and flow all decode through the same parse, so they agree on the result.
 */
package app.extension

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import preferences.EncryptedPreferenceProperty
import preferences.PreferenceProperty
import tooltip.TooltipKind

class SocialNetworksPreference(
    private val storage: EncryptedPreferenceProperty<String>,
) : PreferenceProperty<Set<TooltipKind>> {

    override val value: Set<TooltipKind>
        get() = parse(storage.value)

    /**
     * An empty set is stored as an empty string, which parse turns back into an empty set because
     * the single empty piece matches no name.
     */
    override suspend fun setValue(value: Set<TooltipKind>) {
        // Stored as comma-joined enum names, e.g. LANDSCAPE_TRAILER, which parse maps back.
        storage.setValue(
            value.joinToString(separator = ",") { it.name }
        )
    }

    suspend fun read(): Set<TooltipKind> = parse(storage.readValue())

    override val flow: Flow<Set<TooltipKind>>
        get() = storage.flow.map(::parse)

    // Unknown names in the stored list are skipped.
    private fun parse(raw: String) =
        raw
            .split(",")
            .mapNotNull { name -> TooltipKind.entries.find { it.name == name } }
            .toSet()
}
