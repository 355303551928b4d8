package settings

import androidx.annotation.StringRes
import com.cytavio.kinoriumapp.R

/**
 * The countries the app is set up for, each with its languages (the first is the one a newly chosen
 * country starts with). WORLD stands for every other country.
 */
enum class LanguageRegistry(private val code: String, val languages: List<Language>, @StringRes val titleRes: Int) {
    RUSSIA("ru", listOf(Language.RU), R.string.country_russia),
    UKRAINE("ua", listOf(Language.UK, Language.RU), R.string.country_ukraine),
    WORLD("us", listOf(Language.EN), R.string.country_world);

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
