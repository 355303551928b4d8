package app.extension

import app.export.ExportParams
import java.text.NumberFormat

/**
 * A whole number of five or more digits gets the locale's group separators ("12345" gives
 * "12,345" in English); shorter numbers such as years, and other text, come back unchanged.
 */
fun String.formatNumber(): String = toLongOrNull()?.takeIf { it >= 10_000 || it <= -10_000 }?.let { NumberFormat.getIntegerInstance().format(it) } ?: this

/**
 * The outside account named by the server's type text; null or an unknown name gives NONE.
 */
fun String?.parseExternalType(): ExportParams = ExportParams.entries.firstOrNull { it != ExportParams.NONE && it.value == this } ?: ExportParams.NONE
