package com.cytavio.kinoriumapp.presentation.view.fragments.auth

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.fragments.compose.LithoFragment
import com.facebook.litho.Component
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import app.ui.components.VkEnterCredentialsComponent
import dialog.runWithContext
import kotlinx.coroutines.launch
import mail.openMailChooser
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.auth2.AuthFormState
import app.auth2.AuthOutcome
import app.auth2.AuthSubmitViewModel
import app.auth.VkEnterCredentialsFragmentArgs

class VkEnterCredentialsFragment : LithoFragment() {
    private val viewModelLazy = viewModel<AuthSubmitViewModel>()
    private val args: VkEnterCredentialsFragmentArgs by navArgs()

    val viewModel get() = viewModelLazy.value

    override fun G() {
        super.G()
        (activity as? MainActivity)?.supportActionBar?.title =
            requireContext().getString( R.string.login_button_login_via_vkontakte )
    }

    override fun createComponent(): Component {
        return buildCredentialsComponent(
            state = viewModel.currentFormState,
            vkState = viewModel.currentResult
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Copied into the view model on every view creation, before the observers attach, so any
        // render or result they trigger already sees it.
        viewModel.vkAuthInfo = args.vkAuthInfo

        viewModel.formState.observe(viewLifecycleOwner) {
            render()
        }
        viewModel.result.observe(viewLifecycleOwner) { result ->
            render()
            when (result) {
                is AuthOutcome.Error -> {
                    // Launched in the view's lifecycle scope, so the error dialog is cancelled
                    // with the view rather than outliving it.
                    viewLifecycleOwner.lifecycleScope.launch {
                        requireContext().runWithContext(result.message)
                    }
                }
                // This outcome opens the mail chooser instead of showing a message.
                AuthOutcome.NeedCredentials -> {
                    viewLifecycleOwner.lifecycleScope.launch {
                        openMailChooser(requireContext())
                    }
                }
                is AuthOutcome.Success -> {
                    handleAuthResponse(
                        registered = result.isRegistered,
                        token = result.token,
                        userId = result.userId,
                    )
                }
                // Only re-renders, which shows the progress state through inProgress.
                AuthOutcome.Processing -> Unit
            }
        }
    }

    fun buildCredentialsComponent(
        state: AuthFormState,
        vkState: AuthOutcome?,
    ): VkEnterCredentialsComponent {
        val componentContext = lithoView?.componentContext
        return VkEnterCredentialsComponent.create(componentContext)
            .state(state)
            .inProgress(vkState == AuthOutcome.Processing)
            .onPasswordChanged {
                // Keyboard is hidden and focus moved onto the recycler so the field loses focus
                // before registering.
                hideKeyboardFrom(requireContext(), requireView())
                binding.recycler.clearFocus()
                binding.recycler.requestFocus()
                // A password change submits the same request as the submit button.
                viewModel.register(
                    vkAuthInfo = args.vkAuthInfo,
                    traits = args.vkAuthInfo.toAuthTraits(),
                )
            }
            .onEmailChanged { viewModel.onEmailChanged(it) }
            .onSubmitClick {
                viewModel.register(
                    vkAuthInfo = args.vkAuthInfo,
                    traits = args.vkAuthInfo.toAuthTraits(),
                )
            }
            .build()
    }
}
