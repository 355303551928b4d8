/*
 * Handles two callbacks chosen by need: 0 sets isShared on a MutableState<UserDirectory>, and
 * anything else toggles an export link from a RateDialogFragment. The link branch reads the
 * current user state, then either disconnects or connects through the AuthSubmitViewModel2 held in
 * ratingRepository.
 */
package app.ui.userdirectory

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.export.ExportParams
import app.extension.isLinked
import app.auth2.AuthSubmitViewModel2
import app.auth2.DisconnectSuspendLambda
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.kinoriumapp.presentation.view.fragments.rate.RateDialogFragment
import kotlinx.coroutines.launch

internal class DirectoryRateHandler(
    private val need: Int,
    private val onValueChange: Any
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (need) {
            0 -> {
                onValueChange as MutableState<UserDirectory>
                onValueChange.value = onValueChange.value.copy(isShared = value as Boolean)
            }
            else -> {
                onValueChange as RateDialogFragment
                // Params that are linked for the current user lead to a disconnect; unlinked ones
                // start a connect tagged AnalyticsEvent.EXPORT.
                if ((value as ExportParams).isLinked(onValueChange.userRepository.value.userState.value)) {
                    (onValueChange.ratingRepository.value as AuthSubmitViewModel2)
                        .viewModelScope
                        .launch {
                            // Runs inside viewModelScope, so the disconnect is cancelled if that
                            // view model is cleared.
                            DisconnectSuspendLambda(onValueChange.ratingRepository.value as AuthSubmitViewModel2, value).invoke(this)
                        }
                } else {
                    (onValueChange.ratingRepository.value as AuthSubmitViewModel2)
                        .connect(AnalyticsEvent.EXPORT, value, onValueChange.Q())
                }
            }
        }
    }
}
