/*
 * Stores a set of EmailSubscriptionType in an encrypted string preference as comma-joined keys.
 * Both value and the flow split the string and look up each piece by key, and setValue writes the
 * keys back.
 */
package app.extension

import preferences.EncryptedPreferenceProperty
import preferences.PreferenceProperty
import kotlinx.coroutines.flow.Flow
import app.domain.EmailSubscriptionType

class NetworkSetPreference(private val storage: EncryptedPreferenceProperty<String>) : PreferenceProperty<Set<EmailSubscriptionType>> {
    
    override val value: Set<EmailSubscriptionType>
        get() = storage.value
            .split(",")
            .mapNotNull { name -> EmailSubscriptionType.entries.firstOrNull { it.key == name } }
            .toSet()
    
    override suspend fun setValue(value: Set<EmailSubscriptionType>) {
        // On reading, each piece is matched whole against the keys, so a key must not contain a
        // comma if it is to survive the round trip.
        storage.setValue(value.joinToString(separator = ",", transform = { it.key }))
    }
    
    override val flow: Flow<Set<EmailSubscriptionType>>
        get() = NetworkSetFlow(storage.flow)

    class NetworkSetFlow(private val upstream: Flow<String>) : Flow<Set<EmailSubscriptionType>> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Set<EmailSubscriptionType>>) {
            upstream.collect { serialized ->
                val converted = serialized
                    .split(",")
                    .mapNotNull { itz -> EmailSubscriptionType.entries.firstOrNull { it.key == itz } }
                    .toSet()
                collector.emit(converted)
            }
        }
    }
}
