package app.extension

import preferences.EncryptedPreferenceProperty
import preferences.PreferenceProperty
import kotlinx.coroutines.flow.Flow
import settings.EmailSubscriptionType

class NetworkSetPreference(private val storage: EncryptedPreferenceProperty<String>) : PreferenceProperty<Set<EmailSubscriptionType>> {
    
    override fun getValue(): Set<EmailSubscriptionType> {
        return storage.getValue()
            .split(",")
            .mapNotNull { name -> EmailSubscriptionType.entries.firstOrNull { it.key == name } }
            .toSet()
    }
    
    override suspend fun setValue(value: Set<EmailSubscriptionType>) {
        // A key containing a comma would not survive the round trip, because reading splits on
        // commas.
        storage.setValue(value.joinToString(separator = ",", transform = { it.key }))
    }
    
    override fun getFlow(): Flow<Set<EmailSubscriptionType>> {
        return NetworkSetFlow(storage.flow)
    }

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
