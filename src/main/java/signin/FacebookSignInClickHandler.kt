package signin

import analytics.AnalyticsEvent
import app.export.ExportParams
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.AuthFragment

/**
 * The sign-in screen's Facebook button: starts a Facebook sign-in through the screen's view model,
 * tagged with the AUTH event. kind is the place of this click among the screen's click lambdas.
 */
class FacebookSignInClickHandler(val kind: Int, val fragment: AuthFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.signIn(AnalyticsEvent.AUTH, ExportParams.FACEBOOK, fragment.requireContext())
    }
}
