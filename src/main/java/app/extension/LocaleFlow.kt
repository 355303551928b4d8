/*
 * Maps each string from the source flow to an AppConfig via AppConfig.fromLanguageTag. It emits
 * straight to the downstream collector, so parsing runs in the collecting coroutine.
 */
package app.extension

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import settings.AppConfig

internal class LocaleFlow(private val source: Flow<String>) : Flow<AppConfig> {
    override suspend fun collect(collector: FlowCollector<AppConfig>) = source.collect(LocaleFlowEmitter(collector))

    private class LocaleFlowEmitter(private val collector: FlowCollector<AppConfig>) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            collector.emit(AppConfig.fromLanguageTag(value))
        }
    }
}
