/*
 * Shows the sign-in screen as a Litho component and turns view model state into navigation,
 * closing the activity or error messages. Two flows are collected for as long as the view lives.
 * authState re-renders with its state and handles VK login, success and errors. submitState
 * re-renders without a state and opens the new-password screen. Deep links come in two ways: as
 * fragment results from the activity, or once from the intent that started the activity. Each is
 * handed to the view model's onDeepLink.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.auth

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.auth.AppleSignInClickHandler
import app.auth.GoogleSignInClickHandler
import app.auth.NewPasswordFragmentArgs
import app.auth.VkEnterCredentialsFragmentArgs
import app.auth.VkontakteSignInClickHandler
import com.facebook.litho.Component
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.preferences.Preferences
import app.ui.components.AuthComponent
import settings.LanguageRegistry
import app.dialog.runWithContext
import app.extension.locale
import app.extension.parseUri
import app.fragments.compose.LithoFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import signin.FacebookSignInClickHandler
import app.auth2.AuthSubmitViewModel2

class AuthFragment : LithoFragment() {

    private val preferences: Preferences by inject()

    val viewModel: AuthSubmitViewModel2 by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // The component gets the state it is built with. The when is exhaustive over
            // AuthState, so a new state subclass must be handled here.
            viewModel.authState.collect { state ->
                lithoView?.setComponentAsync(createRootComponent(state))
                when (state) {
                    is AuthSubmitViewModel2.AuthState.VkLoginRequired -> {
                        val args = VkEnterCredentialsFragmentArgs(state.info)
                        findNavController().navigate(R.id.vkEnterCredentialsFragment, args.toBundle(), null, null)
                        // Consumed, so that coming back to this screen does not open the VK screen again.
                        viewModel.reset()
                    }
                    is AuthSubmitViewModel2.AuthState.Success -> requireActivity().finish()
                    is AuthSubmitViewModel2.AuthState.Error -> {
                        // A null message falls back to a generic error string.
                        val message = state.message ?: getString(R.string.unexpected_error)
                        requireContext().runWithContext(message)
                    }
                    AuthSubmitViewModel2.AuthState.Idle -> Unit
                    is AuthSubmitViewModel2.AuthState.InProgress -> Unit
                    is AuthSubmitViewModel2.AuthState.ProceedToNewPassword -> Unit
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // This flow re-renders with a null state, so it redraws the progress flag and handlers
            // but not a state from authState.
            viewModel.submitState.collect { state ->
                lithoView?.setComponentAsync(createComponent())
                when (state) {
                    is AuthSubmitViewModel2.AuthState.ProceedToNewPassword -> {
                        findNavController()
                            .navigate(
                                R.id.newPasswordFragment,
                                NewPasswordFragmentArgs(state.userId, state.token).toBundle(),
                                null,
                                null
                            )
                        // The state is reset after navigating, so coming back does not open the
                        // new-password screen again.
                        viewModel.reset()
                    }
                    else -> Unit
                }
            }
        }
        // Deep links delivered to the running activity
        requireActivity().supportFragmentManager.setFragmentResultListener(
            DEEP_LINK_RESULT,
            viewLifecycleOwner
        ) { _, result ->
            viewModel.viewModelScope.launch {
                // The "result" key is read first. The "uri" key, which AuthActivity.onNewIntent
                // sets, is the fallback. The listener is tied to the view's lifecycle, but its
                // work runs in the view model's scope, so it is not cancelled when the view goes
                // away.
                val string = result.getString(KEY_RESULT)
                viewModel.onDeepLink(parseUri(string ?: result.getString(KEY_URI)))
            }
        }
        // Deep link the activity was started with; consumed once
        requireActivity().intent.data?.let { uri ->
            requireActivity().intent.data = null
            // The intent data is cleared before handling, so a later view on the same activity
            // does not handle the link again.
            viewModel.viewModelScope.launch {
                viewModel.onDeepLink(uri)
            }
        }
    }

    /**
     * On every start the component is rebuilt with no state.
     */
    override fun onStart() {
        super.onStart()
        lithoView?.setComponentAsync(createComponent())
    }

    override fun createComponent(): Component =
        createRootComponent(state = null)

    /**
     * isInProgress is true when either flow's current value equals InProgress(null). The VK button
     * is shown unless the locale's country is LanguageRegistry.UKRAINE.
     */
    fun createRootComponent(state: AuthSubmitViewModel2.AuthState?): AuthComponent {
        val context = lithoView?.componentContext
        val builder = AuthComponent.create(context)
        return builder.isInProgress(
            viewModel.submitState.value == AuthSubmitViewModel2.AuthState.InProgress(null) ||
                viewModel.authState.value == AuthSubmitViewModel2.AuthState.InProgress(null),
        ).onFacebookLoginClick(
            FacebookSignInClickHandler(1, this),
        ).onGoogleLoginClick(
            GoogleSignInClickHandler(this),
        ).onVkontakteLoginClick(
            VkontakteSignInClickHandler(this),
        ).onAppleLoginClick(
            AppleSignInClickHandler(0, this),
        ).state(
            state,
        ).supportVk(
            preferences.locale().value.country != LanguageRegistry.UKRAINE,
        ).build()
    }

    companion object {

        /**
         * AuthActivity posts deep links under this request key, so the two must stay equal.
         */
        const val DEEP_LINK_RESULT = "authIntent"
        private const val KEY_URI = "uri"
        private const val KEY_RESULT = "result"
    }
}
