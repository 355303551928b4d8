/*
 * Handles the result of a subscription update. On a failure result, it launches the view model's
 * failure handling for the given category and selection, in the view model's scope with the
 * subscription repository's coroutine context; success does nothing.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.kinoriumapp.domain.entities.SubscriptionCategory
import app.domain.EmailSubscriptionType
import kotlinx.coroutines.launch

class DirectoryFailureHandler(
    private val viewModel: NotificationSettingsViewModel,
    private val category: SubscriptionCategory,
    private val selected: Set<EmailSubscriptionType>
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if ((p1 as ApiDataResult<*>).isFailure) {
            val vm = viewModel
            vm.viewModelScope.launch(vm.subscriptionRepository.coroutineContext) {
                vm.onSubscriptionsUpdateFailed(category, selected)
            }
        }
    }
}
