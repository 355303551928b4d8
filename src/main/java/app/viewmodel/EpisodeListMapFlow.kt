/*
 * Wraps an encrypted Boolean preference so that reads report false while
 * viewModel.subscriptions.isLoggedIn() is false, and the stored value otherwise. The value getter,
 * get() and each flow emission run the same check. setValue writes straight to the source whether
 * or not the user is logged in.
 */
package app.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import preferences.EncryptedPreferenceProperty
import preferences.PreferenceProperty

class EpisodeListMapFlow(private val source: EncryptedPreferenceProperty<Boolean>, private val viewModel: EpisodeListViewModel) : PreferenceProperty<Boolean> {
    /**
     * Login is checked when each source value arrives. A change in login state alone emits nothing
     * until the source emits again.
     */
    override val flow: Flow<Boolean>
        get() = MapFlow(source.flow, viewModel) as Flow<Boolean>

    suspend fun get(): Boolean {
        val current = source.value
        return if (!viewModel.subscriptions.isLoggedIn()) {
            false
        } else {
            current
        }
    }

    override val value: Boolean
        get() {
            val current = source.value
            return if (!viewModel.subscriptions.isLoggedIn()) {
                false
            } else {
                current
            }
        }

    /**
     * The value is stored even when logged out, but reads stay false until login.
     */
    override suspend fun setValue(value: Boolean) {
        source.setValue(value)
    }

    
    private class MapFlow<T>(private val source: Flow<T?>, private val viewModel: EpisodeListViewModel) : Flow<T?> {
        override suspend fun collect(collector: FlowCollector<T?>) {
            return source.collect(MapFlow.MapCollector(collector, viewModel))
        }

        
        private class MapCollector<T>(private val downstream: FlowCollector<T?>, private val viewModel: EpisodeListViewModel) : FlowCollector<T?> {
            override suspend fun emit(value: T?) {
                val transformed = if (!viewModel.subscriptions.isLoggedIn()) {
                    false
                } else {
                    value
                }
                downstream.emit(transformed as T?)
            }
        }
    }

}
