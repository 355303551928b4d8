/*
 * Reacts to forgot-password submit outcomes. Success also launches navigateToAuth in the view
 * lifecycle scope. Every outcome re-renders the form with it, and a null outcome throws at the !!
 * cast.
 */
package app.auth

import androidx.lifecycle.lifecycleScope
import app.authstate.SubmitState
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.ForgotPasswordFragment
import kotlinx.coroutines.launch

class ForgotPasswordStateConsumer(
    private val fragment: ForgotPasswordFragment
) : Function1<SubmitState?, Unit> {
    override fun invoke(outcome: SubmitState?) {
          if (outcome == SubmitState.Success) {
          fragment.viewLifecycleOwner.lifecycleScope.launch {
              fragment.navigateToAuth()
          }
      }
        fragment.host?.setComponentAsync(
            fragment.ForgotPassword(
                fragment.viewModel.form,
                outcome!!
            ))
    }
}
