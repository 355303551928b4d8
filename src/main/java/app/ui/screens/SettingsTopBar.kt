/*
 * Renders the action area of the settings top bar for the current page. Only the feedback page
 * shows a Send button. Its enabled flag comes from shared state, and a click sends feedback with
 * the scope, preferences, state pair, context and controller given to the constructor. Every other
 * page renders nothing.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import com.cytavio.kinoriumapp.presentation.view.fragments.settings.SettingsFragment
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import theme.buttonBackground
import app.viewmodel.PreferencesViewModel

class SettingsTopBar(
    private val section: SettingsFragment.Page,
    private val feedbackSender: CoroutineScope,
    private val userSettings: PreferencesViewModel,
    private val context: Context,
    private val navController: NavHostController,
    private val feedbackEnabled: MutableState<Boolean>,
    private val importState: MutableState<Pair<String, String>>
) {
    @Composable
    operator fun invoke() {
        when (section) {
            SettingsFragment.Page.FEEDBACK -> {
                // A delegated read of feedbackEnabled, so the button recomposes whenever that
                // state changes.
                val enabled by feedbackEnabled
                // The click hands the captured values to sendFeedback. While enabled is false, the
                // button ignores clicks and nothing is sent.
                Button(
                    onClick = {
                        sendFeedback(feedbackSender, userSettings, importState, context, navController)
                    },
                    enabled = enabled,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.colors.buttonBackground,
                        contentColor = contentColorFor(MaterialTheme.colors.buttonBackground)
                    )
                ) {
                    SendFeedbackLabel()
                }
            }

            else -> {}
        }
    }
}
