package app.extension

import android.content.Context

/** Each word of [text] with its first letter in upper case and the rest in lower case, in the user's locale. */
fun capitalizeFully(c: Context, text: String): String =
    text.lowercase(getUserPreferences(c).locale).split(' ').joinToString(" ") { it.capitalizeFirst(c) }
