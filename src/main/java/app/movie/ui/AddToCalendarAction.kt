/*
 * Builds an all-day calendar event for a movie premiere and asks the system to open it for editing
 * when invoked. Title and description come from the constructor, and the start time comes from the
 * premier's raw date.
 */
package app.movie.ui

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import java.util.Calendar

internal class AddToCalendarAction(
    private val title: String,
    private val description: String,
    private val context: Context,
    private val premier: MoviePremierItem
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        // Both time extras are the epoch milliseconds of premier.rawDate, read through a fresh
        // Calendar instance. The end time adds the one-day span, so a begin of 0 gives an end of
        // 86,400,000.
        val calendarEvent = Intent(Intent.ACTION_EDIT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(
                CalendarContract.Events.TITLE, title,
            )
            .putExtra(
                CalendarContract.Events.DESCRIPTION, description
            )
            .putExtra(
                CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                premier
                    .rawDate
                    .run { Calendar.getInstance() }
                    .apply { time = premier.rawDate }
                    .timeInMillis
            )
            .putExtra(
                CalendarContract.EXTRA_EVENT_END_TIME,
                premier
                    .rawDate
                    .run { Calendar.getInstance() }
                    .apply { time = premier.rawDate }
                    .timeInMillis + 86_400_000L // one day
            )
            .putExtra(CalendarContract.Events.ALL_DAY, true)
        // Control passes to whichever app handles the intent, and this call returns at once
        // without a result.
        context.startActivity(calendarEvent)
    }
}
