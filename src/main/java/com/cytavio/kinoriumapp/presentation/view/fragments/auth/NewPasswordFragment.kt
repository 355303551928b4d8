/*
 * Renders the Litho form for choosing a new password and submits it with the user id and token
 * taken from navigation arguments. State changes redraw from the view model's current state and
 * status. Status changes also show a dialog for errors and then redraw with the emitted outcome. A
 * status snapshot taken before observing stops an error that is only replayed on view recreation
 * from showing its dialog twice.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.auth

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.auth2.AuthFormState
import app.auth2.AuthOutcome
import app.auth2.NewPasswordViewModel
import app.fragments.compose.LithoFragment
import com.facebook.litho.Component
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import app.ui.components.NewPasswordComponent
import app.dialog.runWithContext
import kotlinx.coroutines.launch
import app.auth.NewPasswordFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewPasswordFragment : LithoFragment() {
    val viewModel: NewPasswordViewModel by viewModel()
    private val args: NewPasswordFragmentArgs by navArgs()

    override fun onResume() {
        super.onResume()
        val mainActivity = activity as? MainActivity
        mainActivity?.supportActionBar?.title = requireContext().getString(R.string.restore_password_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            // Captured before observe because LiveData redelivers its current value to a new
            // observer. The !== check below compares by identity, so only an error instance that
            // arrives after this point opens a dialog.
            val alreadyShown = status.value
            state.observe(
                viewLifecycleOwner,
                Observer {
                    lithoView?.setComponentAsync(createRootComponent(currentState, currentStatus))
                },
            )
            status.observe(
                viewLifecycleOwner,
                Observer { outcome ->
                    lifecycleScope.launch {
                        when (outcome) {
                            is AuthOutcome.Error ->
                                if (outcome !== alreadyShown) {
                                    requireContext().runWithContext(
                                        outcome.message ?: getString(R.string.error_server_unknown),
                                    )
                                }

                            else -> {
                                Unit
                            }
                        }
                        // Uses the emitted outcome for status instead of currentStatus and pairs
                        // it with the view model's current form.
                        lithoView?.setComponentAsync(createRootComponent(viewModel.currentState, outcome!!))
                    }
                },
            )
        }
    }

    override fun createComponent(): Component =
        createRootComponent(viewModel.currentState, viewModel.currentStatus)

    fun createRootComponent(
        state: AuthFormState,
        status: AuthOutcome,
    ) = NewPasswordComponent
        .create(lithoView?.componentContext)
        .state(state)
        .inProgress(status == AuthOutcome.Cancelled)
        .onPasswordChanged { newPassword ->
            viewModel.onPasswordChange(newPassword)
        }.onSubmitClick {
            // args.userId and args.token come from navArgs, which reads them from this fragment's
            // arguments bundle the first time they are accessed.
            viewModel.onSubmitClick(args.userId, args.token)
        }.build()
}
