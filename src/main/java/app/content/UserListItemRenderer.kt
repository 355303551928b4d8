package app.content

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController
import app.viewmodel.UserListViewModel

class UserListItemRenderer(
    private val userCount: Int?,
    private val isCurrentUser: Boolean,
    private val navigator: NavController,
) : (LazyListScope, Int, UserListViewModel.UserListItem, () -> Unit) -> Unit {
    override fun invoke(
        scope: LazyListScope,
        key: Int,
        item: UserListViewModel.UserListItem,
        onClick: () -> Unit,
    ) {
        // Lazy list keys must be unique, so each fixed-key header may be emitted at most once per
        // list. The same onClick goes to headers and user rows.
        when (item) {
            is UserListViewModel.UserListItem.EmptyItem -> {
                scope.item(key = "mutual") {
                    MutualFriendsHeader(header = onClick)
                }
            }

            is UserListViewModel.UserListItem.DividerItem -> {
                scope.item(key = "other") {
                    OtherFriendsHeader(header = onClick)
                }
            }

            is UserListViewModel.UserListItem.UserItem -> {
                // User rows are keyed by id, so two items with the same id in one list would
                // clash. The key argument is not used.
                scope.item(key = "user-${item.item.id}") {
                    UserListItem(
                        item = item,
                        userCount = userCount,
                        isCurrentUser = isCurrentUser,
                        navigator = navigator,
                        onClick = onClick,
                    )
                }
            }
        }
    }
}
