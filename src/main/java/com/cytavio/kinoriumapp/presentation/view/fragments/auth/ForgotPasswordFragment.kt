/*
 * Renders the forgot-password form with Litho from AuthFormViewModel and passes edits and submit
 * clicks back to it. Each state change rebuilds the root component from the view model's current
 * form and status. An event emission opens the device mail chooser and then leaves the flow. The
 * action bar title is set again on every resume because other screens in the same activity may
 * change it.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.auth

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.auth2.AuthFormState
import app.auth2.AuthFormViewModel
import app.auth2.AuthOutcome
import app.fragments.compose.LithoFragment
import com.facebook.litho.Component
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import app.ui.components.ForgotPasswordComponent
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.fragments.EmailIntentHelper

class ForgotPasswordFragment : LithoFragment() {
    val viewModel: AuthFormViewModel by viewModel()

    override fun onResume() {
        super.onResume()
        val mainActivity = activity as? MainActivity
        mainActivity?.supportActionBar?.title = requireContext().getString(R.string.restore_password_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            state.observe(
                viewLifecycleOwner,
                Observer {
                    // The emitted value is ignored: form and status are read from the view model
                    // inside apply, so both come from its latest values.
                    lithoView?.setComponentAsync(createRootComponent(form, status))
                },
            )
            event.observe(
                viewLifecycleOwner,
                Observer {
                    lifecycleScope.launch {
                        val context = requireContext()
                        // The chooser is started before the back stack is popped, so it opens even
                        // though this screen is about to leave.
                        EmailIntentHelper.openMailChooser(context)
                        val navController = findNavController()
                        // Go back to the auth screen, then pop it as well
                        if (navController.popBackStack(R.id.authFragment, false)) {
                            navController.popBackStack()
                        }
                    }
                },
            )
        }
    }

    /**
     * Builds from the view model's current values, so the first render matches whatever state the
     * view model already holds.
     */
    override fun createComponent(): Component =
        createRootComponent(
            state = viewModel.form,
            status = viewModel.status,
        )

    fun createRootComponent(
        state: AuthFormState,
        status: AuthOutcome,
    ) = ForgotPasswordComponent
        .create(lithoView?.componentContext)
        .state(state)
        .inProgress(status == AuthOutcome.Cancelled)
        .onEmailChanged { email ->
            viewModel.onEmailChange(email)
        }.onSubmitClick {
            viewModel.onForgotPassword()
        }.build()
}
