package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.navigation.NavHostController
import app.auth2.AuthSubmitUiState
import app.compose.stateItem
import app.model.UserList

fun LazyListScope.ScreenStateContent(
    authState: AuthSubmitUiState.AuthState,
    listState: UserList,
    navigator: NavHostController
) {
    when (authState) {
        // Idle also counts as loading, so the "loading" item shows before any request has
        // finished.
        AuthSubmitUiState.AuthState.Idle, is AuthSubmitUiState.AuthState.InProgress -> {
            stateItem(
                key = "loading",
                content = LoadingItem(
                    scope = this
                )
            )
        }
        is AuthSubmitUiState.AuthState.ProceedToNewPassword, is AuthSubmitUiState.AuthState.VkLoginRequired -> {
            // Nothing is shown in these states
        }
        is AuthSubmitUiState.AuthState.Success, AuthSubmitUiState.AuthState.Error -> {
            // Success and Error share this branch. An empty list shows the error item even after
            // Success, and a non-empty list is shown even after Error.
            if (listState.items.isEmpty()) {
                stateItem(
                    key = "error",
                    content = ErrorItemContent
                )
            } else {
                // These rows get no key, so they are identified by position.
                items(listState.items) { item ->
                    UserListItem(item, navigator)
                }
            }
        }
    }
}
