/*
 * Builds a lazy-list item that turns a status entry into a UserStatusEvent and renders it with
 * commentItem.
 */
package app.movie.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.eventlist.ui.UserStatusEvent
import app.compose.commentItem
import app.viewmodel.EventListViewModel

/**
 * userItem must be a StatusItem, or the cast throws. isProfile is true when the entry's user id
 * equals userId, and also when both are null. onAction runs on every composition.
 */
fun ratingItem(
    userItem: EventListViewModel.ListItem,
    userId: Int?,
    navController: NavController?,
    onAction: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    val statusItem = userItem as EventListViewModel.ListItem.StatusItem
    val statusEvent = UserStatusEvent.UserStatusEventFactory.create(
        statusItem.data,
        LocalContext.current
    )
    commentItem(
        event = statusEvent,
        isRecommend = false,
        isProfile = userId == statusItem.data.user?.id,
        navigator = navController,
    )
    onAction()
}
