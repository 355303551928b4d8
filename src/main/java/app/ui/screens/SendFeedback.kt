package app.ui.screens

import android.content.Context
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.viewmodel.PreferencesViewModel
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.presentation.view.fragments.settings.SubmitFeedbackAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sends the feedback page's e-mail and text in scope; the page closes once the server has it.
 */
fun sendFeedback(
    scope: CoroutineScope,
    viewModel: PreferencesViewModel,
    feedback: State<Pair<String, String>>,
    context: Context,
    navController: NavHostController
) {
    scope.launch { SubmitFeedbackAction(viewModel, feedback, context, navController).run() }
}

/**
 * The label of the feedback page's send button.
 */
@Composable
fun SendFeedbackLabel() {
    Text(stringResource(R.string.button_send))
}
