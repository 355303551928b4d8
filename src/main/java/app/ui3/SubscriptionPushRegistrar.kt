/*
 * Registers the device for push subscriptions. Each method fetches a token on its interactor's own
 * coroutine context and then sends it with the push category to that interactor. Both methods wrap
 * the whole sequence in runCatching, so a failure in either the token fetch or the send is
 * reported to errorHandler as an ApiDataResult failure instead of propagating.
 */
package app.ui3

import android.app.Activity
import app.settings.interactor.SettingsQueryInteractor
import app.settings.interactor.SubscriptionCategoryInteractor
import app.domain.EmailSubscriptionType
import app.viewmodel.DirectoryFailureHandler
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.kinoriumapp.domain.entities.SubscriptionCategory
import kotlinx.coroutines.withContext

class SubscriptionPushRegistrar(
    private val subscriptionApi: SubscriptionCategoryInteractor,
    private val jsBridge: SettingsQueryInteractor,
) {
    suspend fun subscribeToPush(
        activity: Activity,
        categoriesToSelect: Set<EmailSubscriptionType>,
        errorHandler: DirectoryFailureHandler,
    ) {
        // runCatching also catches CancellationException, so cancelling the caller here is
        // reported as a failure rather than rethrown.
        runCatching {
            val token = withContext(subscriptionApi.coroutineContext) { fetchPushToken(activity) }
            subscriptionApi.sendCategoryUpdate(
                SubscriptionCategory.PUSH,
                token,
                categoriesToSelect.toList(),
                errorHandler,
            )
        }.onFailure { exception ->
            errorHandler.invoke(ApiDataResult.failure<Any>(exception))
        }
    }

    suspend fun callPushBridge(
        activity: Activity,
        errorHandler: DirectoryFailureHandler,
    ) {
        runCatching {
            // This path uses fetchBridgeToken instead of fetchPushToken and sends the category as
            // its raw value.
            val token = withContext(jsBridge.coroutineContext) { fetchBridgeToken(activity) }
            jsBridge.execute(
                SubscriptionCategory.PUSH.value, token,
                onResult = errorHandler,
            )
        }.onFailure { exception ->
            errorHandler.invoke(ApiDataResult.failure<Any>(exception))
        }
    }
}
