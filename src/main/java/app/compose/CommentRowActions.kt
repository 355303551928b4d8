package app.compose

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.eventlist.ui.UserStatusEvent
import app.model.EventLog
import app.navigation.ActionGlobalUserFragment
import app.navigation.openMovie
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.toBaseUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The comment row's clicks (CommentItem.kt), as its compiled forms beside this file do them.

/** Opens the author's profile; nothing without a user or a navigator (SendUserEventAction). */
fun openUser(event: UserStatusEvent, navigator: NavController?) {
    val user = event.event.user ?: return
    navigator?.navigate(ActionGlobalUserFragment(user.toBaseUser()))
}

fun openMovie(event: UserStatusEvent, navigator: NavController?) {
    event.event.movie?.let { navigator?.openMovie(it) }
}

/** A reply to the event's comment opens the rate dialog, or asks a guest to sign in (MovieCheckAction). */
fun reply(event: UserStatusEvent, scope: CoroutineScope, navigator: NavController?, context: Context) {
    if (event.event.movie == null) return
    scope.launch { authNeededComment(navigator, event, context) }
}

/** LaunchFirstAction */
fun like(scope: CoroutineScope, navigator: NavController?, context: Context, eventLog: MutableState<EventLog>) {
    scope.launch { statusEventRefresh(navigator, context, eventLog) }
}

/** LaunchSecondAction */
fun dislike(scope: CoroutineScope, navigator: NavController?, context: Context, eventLog: MutableState<EventLog>) {
    scope.launch { statusEventRetry(navigator, context, eventLog) }
}

/**
 * The row menu's Report item (ReportScreenLambda): closes the menu, thanks the user, then sends the
 * report and keeps the event's id among the hidden ones (ReportAcceptedAction).
 */
@Composable
fun CommentMenuItems(context: Context, event: UserStatusEvent, visibleState: MutableState<Boolean>, scope: CoroutineScope) {
    Text(
        stringResource(R.string.report),
        Modifier
            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(2))
            .clickable {
                visibleState.value = false
                Toast.makeText(context, context.getString(R.string.report_accepted), Toast.LENGTH_SHORT).show()
                scope.launch { ReportStatusEventCoroutine(event) }
            }
            .padding(10.dp),
        fontSize = 16.sp,
        textAlign = TextAlign.Center
    )
}
