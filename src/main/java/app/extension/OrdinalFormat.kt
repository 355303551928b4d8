package app.extension

import android.content.Context
import android.icu.text.RuleBasedNumberFormat

/**
 * Writes each number in [text] as an ordinal of the app's language ("1 season" reads "1st season"
 * in English).
 */
fun localizeOrdinal(context: Context, text: String): String {
    val format = RuleBasedNumberFormat(getUserPreferences(context).locale, RuleBasedNumberFormat.ORDINAL)
    return Regex("\\d+").replace(text) { format.format(it.value.toLong()) }
}
