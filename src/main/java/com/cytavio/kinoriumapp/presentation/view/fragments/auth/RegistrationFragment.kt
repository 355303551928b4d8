/*
 * Form edits flow from RegistrationComponent's text listeners into RegistrationViewModel.update.
 * The view model's two flows feed back into the screen: registrationState fills the state value,
 * and registrationStatus drives the progress flag, the error dialog and the exit. Both collectors
 * run in the view's lifecycle scope and rebuild the Litho component after each value, so
 * createComponent runs again with the same DynamicValue objects. The photo listener is registered
 * in onCreate, before any view exists.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.auth

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.auth.RegistrationFlagProvider
import app.auth.RegistrationResultListener
import app.auth.RegistrationStateProvider
import app.auth2.AuthFormState
import app.auth2.AuthOutcome
import app.auth2.RegistrationViewModel
import app.dialog.runWithContext
import app.fragments.EmptyValueSupplier
import app.fragments.compose.LithoFragment
import app.ui.components.RegistrationComponent
import com.cytavio.kinoriumapp.R
import com.facebook.litho.Component
import com.facebook.litho.LithoView
import com.facebook.litho.DynamicValue
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import store.SubmitClickReference
import app.fragments.EmailIntentHelper

/**
 * The sign-up screen: photo, name, surname, e-mail and password in RegistrationComponent, sent
 * through RegistrationViewModel. The photo comes back from the image picker sheet as a fragment
 * result under [requestKey]; a new account is told to confirm its e-mail, then the activity ends.
 */
class RegistrationFragment : LithoFragment() {
    val viewModel: RegistrationViewModel by viewModel()

    /**
     * Created lazily once per fragment, so every rebuilt component gets this same object and sees
     * its later set calls.
     */
    @Suppress("UNCHECKED_CAST")
    val inProgress: DynamicValue<Boolean> by lazy(RegistrationFlagProvider(0) as () -> DynamicValue<Boolean>)

    @Suppress("UNCHECKED_CAST")
    val state: DynamicValue<AuthFormState> by lazy(RegistrationStateProvider(0) as () -> DynamicValue<AuthFormState>)

    // The picked photo's address; Uri.EMPTY while there is none.
    @Suppress("UNCHECKED_CAST")
    val errorState: DynamicValue<Uri> by lazy(EmptyValueSupplier(1) as () -> DynamicValue<Uri>)

    /**
     * Read through on each access and never cached.
     */
    val host: LithoView? get() = lithoView

    /**
     * Builds a fresh component on every read.
     */
    val viewModelComponent: Component get() = createComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The picker sheet answers on the activity's fragment manager.
        requireActivity().supportFragmentManager.setFragmentResultListener(requestKey, this, RegistrationResultListener(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the collectors stop with the view and a recreated view
        // starts new ones.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.registrationState.collect {
                state.set(it)
                // The safe call skips the rebuild when there is no LithoView.
                lithoView?.setComponentAsync(createComponent())
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.registrationStatus.collect { status ->
                // Cancelled stands for the request that is running.
                inProgress.set(status == AuthOutcome.Cancelled)
                // The rebuild comes after inProgress is set, so the new component reads the
                // current flag.
                lithoView?.setComponentAsync(createComponent())
                when (status) {
                    is AuthOutcome.Error -> {
                        // Falls back to unexpected_error when the error carries no message.
                        requireContext().runWithContext(status.message ?: getString(R.string.unexpected_error))
                        // Consumed, so that a recreated view shows no dialog again.
                        viewModel.registrationStatus.value = AuthOutcome.Idle
                    }
                    AuthOutcome.Success -> {
                        // The new account has to confirm its e-mail: say so, offer the mail apps, then leave.
                        EmailIntentHelper.openMailChooser(requireContext())
                        requireActivity().finish()
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun createComponent(): Component {
        // lithoView!! throws when there is no view, so this may run only while the view exists.
        val builder = RegistrationComponent.Builder(lithoView!!.componentContext, RegistrationComponent())
        builder.component.apply {
            inProgress = this@RegistrationFragment.inProgress
            emailChangedListener = SetEmailReference(viewModel)
            nameChangedListener = SetNameReference(viewModel)
            passwordChangedListener = SetPasswordReference(viewModel)
            submitClickListener = SubmitClickReference(viewModel)
            surnameChangedListener = SetSurnameReference(viewModel)
            state = this@RegistrationFragment.state
            userImage = errorState
        }
        builder.initFlags.set(0, 8)
        return builder.build()
    }

    /**
     * Each of these four adapters forwards one text field to update under its own named argument:
     * email to email, name to firstName, password to newPassword and surname to secondName.
     */
    class SetEmailReference(private val viewModel: RegistrationViewModel) : (String) -> Unit {
        override fun invoke(email: String) = viewModel.update(email = email)
    }

    class SetNameReference(private val viewModel: RegistrationViewModel) : (String) -> Unit {
        override fun invoke(name: String) = viewModel.update(firstName = name)
    }

    class SetPasswordReference(private val viewModel: RegistrationViewModel) : (String) -> Unit {
        override fun invoke(password: String) = viewModel.update(newPassword = password)
    }

    class SetSurnameReference(private val viewModel: RegistrationViewModel) : (String) -> Unit {
        override fun invoke(surname: String) = viewModel.update(secondName = surname)
    }

    companion object {
        const val TAG = "RegistrationFragment"
        /**
         * SelectImageBottomSheetDialog sends its answer under this key, so renaming it cuts off
         * the photo result.
         */
        const val requestKey = "registrationImage"
    }
}
