/*
 * Presents an encrypted string preference as an AppConfig preference. The stored string is a
 * language tag written from the config's locale. It is parsed back with AppConfig.fromLanguageTag
 * on every read of value, readLocale or the flow.
 */
package app.extension

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import preferences.EncryptedPreferenceProperty
import preferences.PreferenceProperty
import settings.AppConfig

internal class LocalePreference(private val store: EncryptedPreferenceProperty<String>) : PreferenceProperty<AppConfig> {
    override val value: AppConfig
        get() = AppConfig.fromLanguageTag(store.value)

    override suspend fun setValue(value: AppConfig) {
        store.setValue(value.locale.toLanguageTag())
    }

    /**
     * Each access wraps the store's flow in a new mapper, and nothing is cached. Every collector
     * parses each emitted tag itself.
     */
    override val flow: Flow<AppConfig> get() = LocaleFlowMapper(store.flow)

    suspend fun readLocale() = AppConfig.fromLanguageTag(store.readValue())

    private class LocaleFlowMapper(private val source: Flow<String>) : Flow<AppConfig> {
        override suspend fun collect(collector: FlowCollector<AppConfig>) = source.collect(LocaleFlowMapperEmitter(collector))

        private class LocaleFlowMapperEmitter(private val collector: FlowCollector<AppConfig>) : FlowCollector<String> {
            override suspend fun emit(value: String) {
                collector.emit(AppConfig.fromLanguageTag(value))
            }

        }
    }
}
