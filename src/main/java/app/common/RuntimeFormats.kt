package app.common

import android.content.Context
import com.cytavio.kinoriumapp.R

/**
 * A movie's running time as hours and minutes; blank when the running time is unknown (0).
 */
object RuntimeFormats {
    fun formatRuntime(minutes: Int, context: Context): String {
        if (minutes <= 0) return ""
        val hours = minutes / 60
        return if (hours > 0) {
            context.getString(R.string.runtime_hours_minutes, hours, minutes % 60)
        } else {
            context.getString(R.string.runtime_minutes, minutes)
        }
    }
}
