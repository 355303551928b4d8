/*
 * Opens the rate dialog for the movie of a user status event, with the auth-needed-comment
 * message, as a reply to that event; without a navigator it does nothing.
 */
package app.compose

import android.content.Context
import app.eventlist.ui.UserStatusEvent
import app.extension.openRateDialog
import androidx.navigation.NavController
import app.model.toBaseMovie
import app.navigation.RateDialogAction
import com.cytavio.kinoriumapp.R

suspend fun authNeededComment(navigator: NavController?, event: UserStatusEvent, context: Context)
 {
     val statusEvent = event.event
        if (navigator != null) {
            // The inner event's movie must be non-null, because the !! throws otherwise; status is
            // passed as null while replyTo carries the event itself.
            navigator.openRateDialog(
                RateDialogAction(
                    movie = statusEvent.movie!!.toBaseMovie(),
                    status = null,
                    replyTo = statusEvent
                ),
                R.string.auth_needed_comment,
                context
            )
        }
}
