/*
 * Turns a server answer about a user into an AuthOutcome for AuthSubmitViewModel, and on an
 * ApiError also into a one-item form state. The handler writes its results straight into the view
 * model's fields and posts them through LiveData, so it can be invoked from a background thread.
 */
package app.auth2

import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.api.cytavio.entities.ApiError
import app.model.User

class AuthResultHandler(val viewModel: AuthSubmitViewModel) : (ApiDataResult<User>) -> Unit {
    override fun invoke(result: ApiDataResult<User>) {
        // Only an ApiError is caught. Any other exception leaves currentResult as it was and posts
        // nothing.
        viewModel.currentResult = try {
            result.getOrThrow()
            AuthOutcome.Success
        } catch (ex: ApiError) {
            // Server codes 106 and 111 become field errors the form can show. Any other code
            // becomes a GenericError.
            val authFormProgress = listOf(
                when (ex.resultCode) {
                    106 -> AuthFormItem.WrongEmail(ex.resultMessage)
                    111 -> AuthFormItem.UnconfirmedEmail(ex.resultMessage)
                    else -> AuthFormItem.GenericError(ex.resultMessage)
                }
            )
            AuthFormState(authFormProgress).also {
                viewModel.currentFormState = it
                viewModel.mutableFormState.postValue(it)
            }
            AuthOutcome.Error(ex.resultMessage)
        }
        // Posted on both paths, after the form state, so observers see the field error before the
        // outcome.
        viewModel.mutableResult.postValue(viewModel.currentResult)
    }
}
