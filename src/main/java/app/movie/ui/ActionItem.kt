package app.movie.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.compose.CriticReviewItem
import app.viewmodel.EventListViewModel

/**
 * item must be a CriticItem or the cast throws; onDone runs on every composition.
 */
fun actionItem(
    item: EventListViewModel.ListItem,
    navController: NavController,
    onDone: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    CriticReviewItem(
        review = (item as EventListViewModel.ListItem.CriticItem).data,
        showSpinner = false,
        navController = navController,
    )
    onDone()
}
