/*
 * Holds the login form fields and exposes two LiveData streams: whether the form is ready, and the
 * outcome of a submit. updateCredentials merges field edits and marks the form Ready once both
 * fields are non-empty. handleResult takes the response of a login request. On success it records
 * the user; on failure it maps the error to both a form state and an outcome.
 */
package app.auth2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth4.UserManager
import app.model.User
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.api.cytavio.entities.ApiError

class LoginViewModel(
        val repository: UserManager
) : ViewModel() {
    /**
     * Starts Idle because both fields begin empty.
     */
    private val mutableUiState: MutableLiveData<AuthFormState> = MutableLiveData(AuthFormState(listOf(AuthFormItem.Idle)))
    val uiState: LiveData<AuthFormState> = mutableUiState

    val mutableMessage: MutableLiveData<AuthOutcome> = MutableLiveData(AuthOutcome.Idle)
    val message: LiveData<AuthOutcome> = mutableMessage

    var login = ""
    var password = ""

    /**
     * The outcome is set in every branch. An ApiError rebuilds Ready or Idle from the current
     * fields so the form can be submitted again. Any other throwable replaces the form with a
     * generic error item.
     */
    suspend fun handleResult(result: ApiDataResult<User?>) {
        mutableMessage.value = try {
            result.getOrThrow().also {
               // A null user is recorded as User.EMPTY.
               repository.updateLoginState(it ?: User.EMPTY)
            }

            AuthOutcome.Success
        }
        catch (e: ApiError) {
            mutableUiState.value = AuthFormState(
                    listOf((
                            if (login.isNotEmpty() && password.isNotEmpty()) {
                                AuthFormItem.Ready
                            }
                            else {
                                AuthFormItem.Idle }
                            )))

            AuthOutcome.Error(e.resultMessage)
        }
        catch (e: Throwable) {
            mutableUiState.value = AuthFormState(listOf(AuthFormItem.GenericError(e.message)))

            AuthOutcome.Error(e.message)
        }
    }

    // Update form state when fields have changed
    fun updateCredentials(
            login: String? = null,
            password: String? = null
    ) {
        // A null argument keeps the stored value, so callers pass only the field that changed; for
        // example updateCredentials(password = "x") leaves login as it was.
        this.login = login ?: this.login
        this.password = password ?: this.password

        val states = mutableListOf<AuthFormItem>((
                 if (this.login.isNotEmpty() && this.password.isNotEmpty()) {
                     AuthFormItem.Ready
                 } else {
                     AuthFormItem.Idle
                 }
        ))

        // Compares the new one-item list with the current one and posts only when readiness
        // actually flips, so observers are not notified on every keystroke.
        if(states != uiState.value?.authFormProgress)
        {
            mutableUiState.value = AuthFormState(states)
        }
    }
}
