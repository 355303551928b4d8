/*
 * Builds a lazy-list item that shows a critic entry as a status event card.
 */
package app.movie.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.compose.StatusEventComponent
import app.viewmodel.EventListViewModel

/**
 * The item must be a CriticItem, or the cast throws ClassCastException. onDone runs on every
 * composition of this item.
 */
fun actionItem(
    item: EventListViewModel.ListItem,
    navController: NavController?,
    onDone: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    // Not clickable: the card would open this movie's own page.
    StatusEventComponent((item as EventListViewModel.ListItem.CriticItem).data, false, navController)
    onDone()
}
