package app.extension

import app.export.ExportParams
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date

/**
 * The calendar year of a server date (the pattern beside it is not read).
 */
fun Pair<Date, String>.toYear(): Int = Calendar.getInstance().apply { time = first }[Calendar.YEAR]

/**
 * A whole number with the locale's group separators ("12345" gives "12,345" in English); other
 * text comes back unchanged.
 */
fun String.formatNumber(): String = toLongOrNull()?.let { NumberFormat.getIntegerInstance().format(it) } ?: this

/**
 * The outside account named by the server's type text; null or an unknown name gives NONE.
 */
fun String?.parseExternalType(): ExportParams = ExportParams.entries.firstOrNull { it != ExportParams.NONE && it.value == this } ?: ExportParams.NONE
