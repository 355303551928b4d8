package app.compose

import android.content.Context
import app.eventlist.ui.UserStatusEvent
import app.extension.openRateDialog
import app.model.toBaseMovieFromListItem
import app.navigation.Navigator
import app.navigation.RateDialogAction
import com.cytavio.kinoriumapp.R

/**
 * Opens the rate dialog with the auth-needed message for the event's movie, with no status. Does
 * nothing without a navigator.
 */
suspend fun authNeededComment(navigator: Navigator?, event: UserStatusEvent, context: Context)
 {
     val statusEvent = event.event
        if (navigator != null) {
            openRateDialog(
                navigator,
                RateDialogAction(
                    movie = statusEvent.movie.toBaseMovieFromListItem(),
                    status = null,
                    event = statusEvent
                ),
                R.string.auth_needed_comment,
                context
            )
        }
}
