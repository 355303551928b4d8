/*
 * Shows the Litho login form bound to LoginViewModel, where field edits update its credentials and
 * submit runs a LoginSubmitAction. The uiState observer redraws the form. The message observer
 * shows an error dialog and redraws so the progress flag follows the new message. On success it
 * finishes the activity.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.auth

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.auth2.AuthFormItem
import app.auth2.AuthFormState
import app.auth2.AuthOutcome
import app.auth2.LoginSubmitAction
import app.auth2.LoginViewModel
import app.fragments.compose.LithoFragment
import com.facebook.litho.Component
import com.cytavio.kinoriumapp.R
import app.ui.components.LoginComponent
import app.dialog.runWithContext
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : LithoFragment() {
    val viewModel: LoginViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            uiState.observe(
                viewLifecycleOwner,
                Observer {
                    lithoView?.setComponentAsync(createComponent())
                },
            )
            message.observe(
                viewLifecycleOwner,
                Observer { state ->
                    lifecycleScope.launch {
                        when (state) {
                            is AuthOutcome.Error -> {
                                requireContext().runWithContext(
                                    state.message ?: getString(R.string.unexpected_error),
                                )
                                // Resetting to Idle stops LiveData from replaying the same error,
                                // and its dialog, when the view is recreated and observers attach
                                // again. The reset fires this observer once more with Idle, which
                                // only redraws.
                                viewModel.mutableMessage.value = AuthOutcome.Idle
                            }

                            else -> {
                                Unit
                            }
                        }
                        lithoView?.setComponentAsync(createComponent())
                        // Finishing happens after the redraw call and closes the whole hosting
                        // activity rather than popping this fragment.
                        when (state) {
                            is AuthOutcome.Success -> requireActivity().finish()
                            else -> Unit
                        }
                    }
                },
            )
        }
    }

    /**
     * Reads uiState and message directly instead of taking parameters, so every caller gets the
     * latest values. Before uiState has a value, the form falls back to a single Idle item.
     */
    override fun createComponent(): Component =
        LoginComponent
            .create(lithoView?.componentContext)
            .state(
                viewModel.uiState.value ?: AuthFormState(listOf(AuthFormItem.Idle)),
            ).inProgress(viewModel.message.value == AuthOutcome.Cancelled)
            .onEmailChanged { email ->
                viewModel.updateCredentials(login = email)
            }.onPasswordChanged { password ->
                viewModel.updateCredentials(password = password)
            }.onSubmitClick {
                // Launched in viewModelScope, so the submit keeps running if the fragment's view
                // is destroyed in the middle of a request.
                viewModel.viewModelScope.launch { LoginSubmitAction(viewModel)() }
            }.build()
}
