/*
 * Renders one user row of a lazy list by handing the row's user to UserComponent, then calls the
 * supplied callback during composition.
 */
package app.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.viewmodel.UserListViewModel

class UserListItem(
    private val userListState: UserListViewModel.UserListItem,
    private val selectedId: Int?,
    private val highlighted: Boolean,
    private val navController: NavController,
    private val onItemClick: () -> Any?
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        // The state must be a UserItem, or the cast throws ClassCastException. isCurrentUser is
        // true only when the item's id equals selectedId, for example an id of 7 with selectedId
        // 7.
        UserComponent(
            initialUser = ((userListState) as UserListViewModel.UserListItem.UserItem).item,
            isCurrentUser = (((((userListState) as UserListViewModel.UserListItem.UserItem)
                .item)
                .id) == (selectedId)),
            showSimilarity = highlighted,
            navigator = navController
        )
        // This is called in the composable body, so it repeats on each recomposition.
        onItemClick()
    }
}
