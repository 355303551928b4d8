/*
 * Exposes a set of ints kept in an encrypted string preference as comma-joined numbers; value and
 * the flow parse the string the same way, and setValue joins the set back.
 */
package app.extension

import preferences.EncryptedPreferenceProperty
import preferences.PreferenceProperty
import kotlinx.coroutines.flow.Flow

class IntListPreference(private val storage: EncryptedPreferenceProperty<String>) : PreferenceProperty<Set<Int>> {
    
    override val value: Set<Int> get() {
        // Pieces that are not ints are dropped and duplicates collapse, so an empty string gives
        // an empty set and "3,x,3" gives {3}.
        return storage.value.split(",").mapNotNull { it.toIntOrNull() }.toSet()
    }
    
    override suspend fun setValue(value: Set<Int>) {
        storage.setValue(value.joinToString(","))
    }
    
    override val flow: Flow<Set<Int>> get() {
        return IntListFlow(storage.flow)
    }

    class IntListFlow(private val upstream: Flow<String>) : Flow<Set<Int>> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Set<Int>>) {
            upstream.collect { value ->
                val parsed = value.split(",").mapNotNull { it.toIntOrNull() }.toSet()
                collector.emit(parsed)
            }
        }
    }
}
