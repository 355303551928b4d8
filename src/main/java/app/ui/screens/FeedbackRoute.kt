/*
 * Navigation destination that shows the feedback screen with the shared feedback state and passes
 * its Boolean result unchanged to feedbackCallback.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import app.editprofile.FeedbackScreen

class FeedbackRoute(
    private val feedbackState: MutableState<Pair<String, String>>,
    private val feedbackCallback: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        FeedbackScreen(feedbackState) { feedback ->
            feedbackCallback(feedback)
        }
    }
}
