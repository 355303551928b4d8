/*
 * Drives a new-password screen. onPasswordChange keeps the typed text in token and marks the form
 * Ready or Idle. onSubmitClick runs SubmitCoroutine, which checks token, calls authClient and
 * passes the result to handleResult. The form state and the outcome each live in a plain field and
 * in LiveData. onPasswordChange compares against the plain field to skip repeated updates.
 */
package app.auth2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.RemoteDataSource
import auth.RestorePassword
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.api.cytavio.entities.ApiError
import app.model.User
import app.auth4.UserManager
import kotlinx.coroutines.launch

class NewPasswordViewModel(
    api: RemoteDataSource,
    private val useCase: UserManager,
) : ViewModel() {

    val stateLive = MutableLiveData<AuthFormState>()
    val state: LiveData<AuthFormState> get() = stateLive
    val statusLive = MutableLiveData<AuthOutcome>()
    val status: LiveData<AuthOutcome> get() = statusLive
    /**
     * Mirror of the last published form state, so it must change together with stateLive.
     */
    var currentState = AuthFormState(emptyList())
    var currentStatus: AuthOutcome = AuthOutcome.Idle

    val authClient = RestorePassword(api)

    /**
     * Holds the new password the user typed, not the reset token from the link.
     */
    var token: String = ""

    /**
     * Turns a request result into one form item. On success it stores the returned user
     * (User.EMPTY when null) through updateLoginState and yields Valid. ApiError code 106 gives
     * WrongEmail, 107 gives WrongPassword, and any other code or exception gives GenericError.
     * Success is set first and then replaced in each catch.
     */
    suspend fun handleResult(result: ApiDataResult<*>) {
        val msg = try {
            currentStatus = AuthOutcome.Success
            val user = result.getOrThrow() as User? ?: User.EMPTY
            useCase.updateLoginState(user)
            AuthFormItem.Valid
        } catch (e: ApiError) {
            currentStatus = AuthOutcome.Error(e.resultMessage)
            when (e.resultCode) {
                106 -> {
                    AuthFormItem.WrongEmail(e.resultMessage)
                }

                107 -> {
                    AuthFormItem.WrongPassword(e.resultMessage)
                }

                else -> {
                    AuthFormItem.GenericError(e.resultMessage)
                }
            }
        } catch (e: Throwable) {
            currentStatus = AuthOutcome.Error(e.message)
            AuthFormItem.GenericError(e.message)
        }
        statusLive.value = currentStatus
        currentState = AuthFormState(listOf(msg))
        stateLive.value = currentState
    }

    /**
     * The typed new password: the submit button is ready once it is not empty.
     */
    fun onPasswordChange(newPassword: String) {
        token = newPassword
        val form = AuthFormState(
            listOf(
                if (newPassword.isNotEmpty()) AuthFormItem.Ready
                else AuthFormItem.Idle
            )
        )
        // Posts nothing when readiness is unchanged, e.g. typing a second character keeps Ready.
        if (form != currentState) {
            currentState = form
            stateLive.postValue(form)
        }
    }

    /**
     * Sends the new password with the user id and reset token of the e-mail link.
     */
    fun onSubmitClick(userId: String, resetToken: String) {
        viewModelScope.launch {
            // The user id and reset token fill SubmitCoroutine's email and password parameters, in
            // that order.
            SubmitCoroutine(this@NewPasswordViewModel, userId, resetToken)()
        }
    }

    override fun onCleared() {
        authClient.cancelAll()
    }
}
