package com.cytavio.kinoriumapp.presentation.view.fragments.settings

import account.FeedbackViewModel
import alerts.showAlert
import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.cytavio.kinoriumapp.R
import extensions.localizationPreference

class SubmitFeedbackAction(
    private val viewModel: FeedbackViewModel,
    private val state: State<Pair<String, String>>,
    private val context: Context,
    private val navController: NavHostController
) {

    suspend fun run() {
        // The state is read once at the start, so the values sent are the ones present when
        // sending began.
        val email = state.value.first
        val text = state.value.second
        val config = viewModel.preferences.localizationPreference.get()
        viewModel.feedbackUseCase.execute(
            args = arrayOf(
                email,
                text,
                config.region.code,
                config.language.tag,
                "${viewModel.feedbackUseCase.app.versionName} (${viewModel.feedbackUseCase.app.versionCode})"
            )
        )
        // This runs only after execute returns. If execute throws, there is no alert and no
        // navigation.
        context.showAlert(R.string.we_will_read_your_feedback, R.string.alert_button_ok)
        navController.h()
    }

}
