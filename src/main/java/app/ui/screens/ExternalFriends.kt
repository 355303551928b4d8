package app.ui.screens

import analytics.AnalyticsEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.auth2.AuthSubmitViewModel2
import app.export.ExportParams

/**
 * The friends found through one outside source: connecting the source starts when the page
 * opens, and leaving the page resets the view model's states.
 */
@Composable
fun ExternalFriends(viewModel: AuthSubmitViewModel2, type: ExportParams, navController: NavController) {
    val context = LocalContext.current
    DisposableEffect(type) {
        viewModel.signIn(AnalyticsEvent.FIND_FRIENDS, type, context)
        onDispose { viewModel.reset() }
    }
    val state by viewModel.authState.collectAsState()
    val friends by viewModel.friendsState.collectAsState()
    FriendsScreen(state, friends, navController)
}
