package app.common

import android.content.Context
import com.cytavio.kinoriumapp.R

/**
 * A running time as hours and minutes ("1 h 35 min", "45 min"); blank for no running time.
 */
fun formatDuration(minutes: Int, context: Context): String {
    if (minutes <= 0) return ""
    val hours = minutes / 60
    return if (hours > 0) {
        context.getString(R.string.duration_hours_minutes, hours, minutes % 60)
    } else {
        context.getString(R.string.duration_minutes, minutes)
    }
}
