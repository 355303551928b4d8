package app.eventlist

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.auth4.UserManager
import app.model.getLabelRes
import app.navigation.openMovie
import app.theme.primaryTextColor
import app.theme.secondaryTextColor
import app.viewmodel.EventListViewModel.ListItem

/**
 * The event row that is dragged: its author (left out for the signed-in user's own events), the
 * movie, the status label and the comment; a tap opens the movie.
 */
class DeleteEventSwipe(
    private val eventItem: ListItem,
    private val context: Context,
    private val userManager: UserManager,
    private val navigator: NavController
) : @Composable (BoxScope, AnchoredDraggableState<Boolean>) -> Unit {

    @Composable
    override fun invoke(scope: BoxScope, state: AnchoredDraggableState<Boolean>) {
        val event = (eventItem as ListItem.StatusItem).data
        val movie = event.movie
        Surface {
            Column(
                Modifier
                    .fillMaxWidth()
                    .clickable(enabled = movie != null) { movie?.let { navigator.openMovie(it) } }
                    .padding(horizontal = 15.dp, vertical = 10.dp)
            ) {
                val user = event.user
                if (user != null && user.id != userManager.userId) {
                    Text(user.screenName, color = MaterialTheme.colors.secondaryTextColor(), fontSize = 13.sp)
                }
                Text(movie?.title ?: "", color = MaterialTheme.colors.primaryTextColor(), fontSize = 15.sp, fontWeight = FontWeight.Bold)
                event.event.status?.let {
                    Text(context.getString(it.getLabelRes()), color = MaterialTheme.colors.secondaryTextColor(), fontSize = 13.sp)
                }
                if (event.event.comment.isNotEmpty()) {
                    Text(event.event.comment, color = MaterialTheme.colors.primaryTextColor(), fontSize = 14.sp)
                }
            }
        }
    }

}
