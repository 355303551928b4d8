package store

import androidx.lifecycle.viewModelScope
import app.auth2.RegistrationViewModel
import kotlinx.coroutines.launch

/**
 * The registration form's submit click: sends the form through the view model.
 */
class SubmitClickReference(private val viewModel: RegistrationViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { viewModel.submit() }
    }
}
