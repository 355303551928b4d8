/*
 * Shows the VK sign-in credentials form as a Litho component backed by a Koin-provided
 * AuthSubmitViewModel. Once the view exists, it hands the navigation argument to the view model
 * and observes two LiveData streams: form state goes through VkComponentUpdater, and each result
 * rebuilds the whole component from the view model's current values. An error result shows a
 * message. Success opens the mail chooser and returns to the auth destination.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.auth

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.fragments.compose.LithoFragment
import com.facebook.litho.Component
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import app.ui.components.VkEnterCredentialsComponent
import app.dialog.runWithContext
import kotlinx.coroutines.launch
import app.fragments.EmailIntentHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.auth2.AuthFormState
import app.auth2.AuthOutcome
import app.auth2.AuthSubmitViewModel
import app.auth.VkAuthHandler
import app.auth.VkAuthRequester
import app.auth.VkComponentUpdater
import app.auth.VkEnterCredentialsFragmentArgs

class VkEnterCredentialsFragment : LithoFragment() {
    /**
     * Koin's viewModel() returns a Lazy, so the view model is resolved on first access, not when
     * the fragment is constructed.
     */
    private val viewModelLazy = viewModel<AuthSubmitViewModel>()
    private val args: VkEnterCredentialsFragmentArgs by navArgs()

    val viewModel: AuthSubmitViewModel get() = viewModelLazy.value

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.supportActionBar?.title =
            requireContext().getString( R.string.login_button_login_via_vkontakte )
    }

    /**
     * Reads the view model's current snapshot instead of an observed value, so each call reflects
     * whatever state is held at that moment.
     */
    override fun createComponent(): Component {
        return buildCredentialsComponent(
            state = viewModel.currentFormState,
            vkState = viewModel.currentResult
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is set before either observer is registered, so observers never run before the view
        // model has this value.
        viewModel.vkAuthInfo = args.vkAuthInfo

        // Drawn from the state it gets: the view model hands it on before it keeps it.
        viewModel.formState.observe(viewLifecycleOwner) {
            VkComponentUpdater(this).invoke(it)
        }
        viewModel.result.observe(viewLifecycleOwner) { result ->
            render()
            when (result) {
                is AuthOutcome.Error -> {
                    // These coroutines run in the view's lifecycle scope, so they are cancelled if
                    // the view is destroyed first.
                    viewLifecycleOwner.lifecycleScope.launch {
                        // A null message falls back to the generic unexpected-error string.
                        requireContext().runWithContext(result.message ?: getString(R.string.unexpected_error))
                    }
                }
                // This outcome opens the mail chooser instead of showing a message; then back to the
                // sign-in choices, where the link in the e-mail signs the user in.
                AuthOutcome.Success -> {
                    viewLifecycleOwner.lifecycleScope.launch {
                        EmailIntentHelper.openMailChooser(requireContext())
                        // With inclusive set to false, authFragment stays on the stack and only
                        // the destinations above it are removed.
                        findNavController().popBackStack(R.id.authFragment, false)
                    }
                }
                // These outcomes trigger only the re-render above.
                AuthOutcome.Cancelled, AuthOutcome.Idle -> Unit
            }
        }
    }

    private fun render() {
        // When lithoView is null, the rebuild is skipped without error.
        lithoView?.setComponentAsync(createComponent())
    }

    /**
     * The suppression covers the cast of the handler to a String callback, which is not checked at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    fun buildCredentialsComponent(
        state: AuthFormState,
        vkState: AuthOutcome?,
    ): VkEnterCredentialsComponent {
        // This throws if it is called before the Litho view exists.
        val componentContext = lithoView!!.componentContext
        return VkEnterCredentialsComponent.create(componentContext)
            .state(state)
            .inProgress(vkState == AuthOutcome.Cancelled)
            .onPasswordChanged(VkAuthHandler(0, this) as (String) -> Unit)
            .onEmailChanged { viewModel.updateCredentials(newEmail = it) }
            .onSubmitClick(VkAuthRequester(this))
            .build()
    }
}
