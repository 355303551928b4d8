/*
 * Holds the email and password typed into the form and rebuilds the list of form items on each
 * change. LiveData publishes the list only when it differs from the last one. With vkLinked set,
 * regex checks add field errors or Valid. AuthResultHandler writes server results into
 * currentFormState and currentResult.
 */
package app.auth2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.RemoteDataSource
import app.auth2.ValidationPatterns.EMAIL_REGEX
import app.auth2.ValidationPatterns.PASSWORD_REGEX
import auth.GetExternalUser
import com.cytavio.api.cytavio.entities.VkAuthInfo

class AuthSubmitViewModel(remoteDataSource: RemoteDataSource) : ViewModel() {

    val mutableFormState = MutableLiveData<AuthFormState>()

    val formState: LiveData<AuthFormState> = mutableFormState

    val mutableResult = MutableLiveData<AuthOutcome>()
    val result: LiveData<AuthOutcome> = mutableResult

    val authCall: GetExternalUser = GetExternalUser(remoteDataSource)

    var currentFormState = AuthFormState(listOf(AuthFormItem.Idle))
    var currentResult: AuthOutcome = AuthOutcome.Idle

    var email = ""
    var password = ""
    var vkLinked = false
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var vkAuthInfo: VkAuthInfo

    /**
     * A null argument keeps the stored value, so each field can be updated alone.
     */
    fun updateCredentials(newEmail: String? = null, newPassword: String? = null) {
        email = newEmail ?: email
        password = newPassword ?: password

        val formItems = mutableListOf<AuthFormItem>().apply {
            // For example, email "a" with an empty password gives Idle, because both must be
            // non-empty for Ready.
            add(if (email.length > 0 && password.length > 0) AuthFormItem.Ready else AuthFormItem.Idle)
            if (vkLinked) {
                addAll(collectErrors())
            }
        }

        // List equality on objects and data classes skips re-emitting an unchanged state. setValue
        // requires the main thread.
        if (formItems != currentFormState.authFormProgress) {
            currentFormState = AuthFormState(formItems).also {
                mutableFormState.value = it
            }
        }
    }

    override fun onCleared() {
        authCall.cancelAll()
    }

    /**
     * Valid is added only when neither regex check fails, so it never sits beside a field error.
     */
    fun collectErrors(): MutableList<AuthFormItem> {
        val result = mutableListOf<AuthFormItem>()

        if (!EMAIL_REGEX.matches(email)) {
            result.add(AuthFormItem.WrongEmail())
        }
        if (!PASSWORD_REGEX.matches(password)) {
            result.add(AuthFormItem.WrongPassword())
        }

        if (result.isEmpty()) {
            result.add(AuthFormItem.Valid)
        }
        return result
    }
}
