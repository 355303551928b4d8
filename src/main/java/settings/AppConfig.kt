package settings

import java.util.Locale

/**
 * The app's country and language, stored as one language tag (e.g. "uk-UA").
 */
data class AppConfig(val country: LanguageRegistry, val language: Language) {
    val locale: Locale
        get() = Locale(language.tag(), country.code().uppercase(Locale.ROOT))

    companion object {
        /**
         * Taken from the device's locale when read.
         */
        val instance: AppConfig
            get() = fromLanguageTag(Locale.getDefault().toLanguageTag())

        /**
         * An unknown country reads as WORLD; a language the country does not offer reads as the
         * country's first language.
         */
        fun fromLanguageTag(tag: String): AppConfig {
            val locale = Locale.forLanguageTag(tag)
            val country = LanguageRegistry.fromCode(locale.country) ?: LanguageRegistry.WORLD
            val language = country.languages.find { it.tag() == locale.language } ?: country.languages.first()
            return AppConfig(country, language)
        }
    }
}
