/*
 * Sends the user's feedback, with locale and app version attached, and on success confirms it and
 * leaves the feedback page.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.settings

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.dialog.AlertDialogResourceCoroutine
import app.extension.locale
import app.viewmodel.PreferencesViewModel
import com.cytavio.kinoriumapp.R

/**
 * The draft is read from state only when run is called, so the latest email and text are sent.
 */
class SubmitFeedbackAction(
    private val viewModel: PreferencesViewModel,
    private val state: State<Pair<String, String>>,
    private val context: Context,
    private val navController: NavHostController
) {

    suspend fun run() {
        val email = state.value.first
        val text = state.value.second
        val config = viewModel.preferences.locale().value
        // Five strings are sent; the last is built like "5.1 (120)" from a version name of 5.1 and
        // build number 120.
        val sent = viewModel.likeService.executeUnsafeSuspend(
            *arrayOf(
                email,
                text,
                config.country.code(),
                config.language.tag(),
                "${viewModel.likeService.app.versionName} (${viewModel.likeService.app.buildNumber})"
            )
        )
        // On failure the method returns quietly, with no dialog, and the feedback page stays open.
        if (!sent.isSuccess) return
        AlertDialogResourceCoroutine(context, R.string.we_will_read_your_feedback, R.string.alert_button_ok, null).show()
        navController.popBackStack()
    }

}
