package app.movie.ui

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract

/**
 * A tap on a future premiere's date: the calendar opens a new all-day event on that date, named
 * after the movie ([title]) with the premiere's region and the movie's [description].
 */
class PremierClickAction(
    private val title: String,
    private val description: String,
    private val context: Context,
    private val premier: MoviePremierItem,
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        context.startActivity(
            Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, premier.title + "\n" + description)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, premier.rawDate?.time)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
