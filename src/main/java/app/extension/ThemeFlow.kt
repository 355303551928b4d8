/*
 * Maps each string from the upstream flow to a Theme with valueOf, which throws
 * IllegalArgumentException on a name that matches no entry and so ends the collection.
 */
package app.extension

import com.cytavio.domain.entities.Theme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThemeFlow(private val upstream: Flow<String>) : Flow<Theme> {
    override suspend fun collect(collector: FlowCollector<Theme>) {
        upstream.collect {
            collector.emit(Theme.valueOf(it))
        }
    }
}
