/*
 * Restores a subscription set after a failed update: invoking it clears the view model's busy flag
 * at once, then writes the given set back through setSubscriptionTypes.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.cytavio.kinoriumapp.domain.entities.SubscriptionCategory
import app.domain.EmailSubscriptionType
import kotlinx.coroutines.launch

// Reapplies the subscription types that were set before the request.
class SubscriptionsResultCoroutine(
    private val viewModel: NotificationSettingsViewModel,
    private val category: SubscriptionCategory,
    private val types: Set<EmailSubscriptionType>
) : () -> Unit {
    override fun invoke() {
        viewModel.busy = false
        // setSubscriptionTypes launches its own coroutine, so the write runs nested and finishes
        // after this returns.
        viewModel.viewModelScope.launch {
            viewModel.setSubscriptionTypes(category, types)
        }
    }
}
