/*
 * Shows the friends list: FriendsScreen hands state, list and navController to ScreenStateContent
 * inside a LazyColumn, and UserListItem renders one user keyed by id.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.navigation.NavController
import app.auth2.AuthSubmitViewModel2
import app.model.UserList
import app.model.UserListItem
import app.content.UserComponent

@Composable
fun FriendsScreen(
    state: AuthSubmitViewModel2.AuthState,
    userList: UserList,
    navController: NavController,
) {
    LazyColumn {
        ScreenStateContent(state, userList, navController)
    }
}

@Composable
fun UserListItem(item: UserListItem, navController: NavController) {
    // Keying by item.id ties each row's composition state to that user when the list changes or
    // reorders.
    key(item.id) {
        UserComponent(item, false, true, navController, {})
    }
}
