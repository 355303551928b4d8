package settings

/**
 * The app's languages. The order is the settings screen's (it maps the ordinal to a label).
 */
enum class Language {
    RU, UK, EN;

    /**
     * The ISO 639-1 code, as sent in X-Client-Language and read from X-Server-Language.
     */
    fun tag(): String = name.lowercase()
}
