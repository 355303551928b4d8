/*
 * Adds the single lazy-list entry for an event list with no items, keyed "empty" and drawn by
 * EmptyListItem with the given layout flags, paddings and navigation controller.
 */
package app.eventlist.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController

class EmptyContent(
    val isCompact: Boolean,
    val isLoggedIn: Boolean,
    val paddingStart: Dp,
    val paddingTop: Dp,
    val paddingEnd: Dp,
    val navController: NavController,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Lazy-list keys must be unique across the whole list, so this key must not match any
        // other item's.
        scope.item(
            key = "empty",
            content = EmptyListItem(isCompact, isLoggedIn, paddingStart, paddingTop, paddingEnd, navController),
        )
    }
}
