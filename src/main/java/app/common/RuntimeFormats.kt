package app.common

import android.content.Context

/**
 * A movie's running time as hours and minutes; blank when the running time is unknown (0).
 */
object RuntimeFormats {
    fun formatRuntime(minutes: Int, context: Context): String = formatDuration(minutes, context)
}
