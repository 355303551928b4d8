/*
 * Turns each entry of the user list view model into one lazy-list item. The two header kinds
 * become the mutual-friends and other-friends headers, and user entries become UserListItem rows.
 * Each item gets a fixed key, and lazy lists require keys to be unique. So a list may hold at most
 * one header of each kind, and user ids must not repeat.
 */
package app.content

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController
import app.viewmodel.UserListViewModel

class UserListItemRenderer(
    private val userCount: Int?,
    private val isCurrentUser: Boolean,
    private val navigator: NavController,
) : (LazyListScope, Int, UserListViewModel.UserListItem, () -> Any?) -> Unit {
    override fun invoke(
        scope: LazyListScope,
        key: Int,
        item: UserListViewModel.UserListItem,
        onClick: () -> Any?,
    ) {
        when (item) {
            is UserListViewModel.UserListItem.EmptyItem -> {
                scope.item(key = "mutual") {
                    // The header object is built with the click callback and then invoked inside
                    // the item scope, together with the list index key.
                    MutualFriendsHeader(onAction = onClick)(this, key)
                }
            }

            is UserListViewModel.UserListItem.DividerItem -> {
                scope.item(key = "other") {
                    OtherFriendsHeader(onAction = onClick)(this, key)
                }
            }

            is UserListViewModel.UserListItem.UserItem -> {
                // The key is built from the user id, so a row keeps its place and state when the
                // list reorders.
                scope.item(key = "user-${item.item.id}") {
                    UserListItem(
                        userListState = item,
                        selectedId = userCount,
                        highlighted = isCurrentUser,
                        navController = navigator,
                        onItemClick = onClick,
                    )(this)
                }
            }
        }
    }
}
