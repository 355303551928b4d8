package settings

/**
 * The countries the app is set up for, each with its languages (the first is the one a newly chosen
 * country starts with). WORLD stands for every other country.
 */
enum class LanguageRegistry(private val code: String, val languages: List<Language>) {
    RUSSIA("ru", listOf(Language.RU)),
    UKRAINE("ua", listOf(Language.UK, Language.RU)),
    WORLD("us", listOf(Language.EN));

    /**
     * The ISO 3166 code, as sent in X-Client-Country and read from X-Server-Country.
     */
    fun code(): String = code

    companion object {
        /**
         * Case-insensitive; an unknown code gives null.
         */
        fun fromCode(code: String): LanguageRegistry? = entries.find { it.code.equals(code, true) }
    }
}
