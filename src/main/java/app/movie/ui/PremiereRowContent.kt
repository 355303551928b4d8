package app.movie.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.eventlist.ui.ProfileAvatar
import app.model.User
import app.ui.status.StatusBadge
import com.cytavio.kinoriumapp.domain.entities.StatusEvent

internal class PremiereRowContent(
    private val state: ArrayList<*>,
    private val action: Function1<*, *>
) : (LazyListScope) -> Unit {

    /**
     * state.size is read on each invocation, so a list changed after construction changes the row
     * count.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        // One item per premiere, rendered through a keyed composable lambda
        scope.items(
            state.size,
            null,
            ListGetLambda(0, state) as (Int) -> Any?,
            { StatusEventList(state[it] as StatusEvent, action as (User) -> Unit) }
        )
    }
}

/**
 * A friend's status event (the Kotlin of StatusEventList.java): the friend's avatar, whose tap hands
 * the friend to onUserClick, with the event's status badge over its top corner.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun StatusEventList(statusEvent: StatusEvent, onUserClick: (User) -> Unit) {
    Box(contentAlignment = Alignment.Center) {
        ProfileAvatar(statusEvent.user, 50, remember(statusEvent, onUserClick) { UserClickAction(statusEvent, onUserClick) } as (User?) -> Unit)
        StatusBadge(statusEvent.event.status, true, Modifier.align(Alignment.TopEnd).padding(start = 2.dp, top = 2.dp), 10.dp, statusEvent.event.rating)
    }
}
