package app.auth2

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import kotlinx.coroutines.launch

/**
 * Facebook's answer to a login the view model started for [source]: a token signs in (or finds
 * friends, or exports) through the server, a cancelled login leaves the screen idle and a failed
 * one shows Facebook's message.
 */
class FacebookLoginCallback(
    private val viewModel: AuthSubmitViewModel2,
    private val source: AnalyticsEvent,
) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        viewModel.viewModelScope.launch {
            viewModel.facebookLoginOnSuccess(source, result)
        }
    }

    override fun onCancel() {
        viewModel.authState.value = AuthSubmitViewModel2.AuthState.Idle
    }

    override fun onError(error: FacebookException) {
        viewModel.authState.value = AuthSubmitViewModel2.AuthState.Error(error.message)
    }
}
