/*
 * Holds notification subscription choices per category and updates them optimistically: the new
 * set is stored locally first, then the request is sent with a callback that holds the previous
 * set. Email types and the news flag live in the user state, push types live in preferences.
 * setNewsEmailSubscribed restores the earlier user state itself when its request fails.
 */
package app.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytavio.kinoriumapp.domain.entities.SubscriptionCategory
import com.cytavio.kinoriumapp.preferences.Preferences
import app.auth4.UserManager
import app.domain.EmailSubscriptionType
import app.extension.pushSubscriptionTypes
import app.settings.interactor.SettingsQueryInteractor
import app.settings.interactor.SubscriptionCategoryInteractor
import app.ui3.SubscriptionPushRegistrar
import kotlinx.coroutines.launch

class NotificationSettingsViewModel(
    private val userStore: UserManager,
    val subscriptionRepository: SubscriptionCategoryInteractor,
    private val subscriptionTypesApi: SettingsQueryInteractor,
    private val preferences: Preferences,
    private val notificationManager: SubscriptionPushRegistrar
): ViewModel() {

    /**
     * Cleared by SubscriptionsResultCoroutine when a failure is handled.
     */
    var busy: Boolean = false

    /**
     * The current set depends on the category, and NEWS_EMAIL yields null, so let skips it and
     * nothing is sent.
     */
    fun setSubscriptions(activity: Activity, category: SubscriptionCategory, types: Set<EmailSubscriptionType>) {
        when (category) {
            SubscriptionCategory.EMAIL -> userStore.userState.value.emailSubscriptionTypes
            SubscriptionCategory.PUSH -> preferences.pushSubscriptionTypes().value
            SubscriptionCategory.NEWS_EMAIL -> null
        }?.let {
            // An unchanged set sends no request.
            if (it != types) {
                setSubscriptionTypes(category, types)
                // The callback gets the set from before the change so it can be restored.
                val callback = DirectoryFailureHandler(this, category, it)
                when (category) {
                    SubscriptionCategory.PUSH -> {
                        // The push request runs on the repository's coroutine context.
                        viewModelScope.launch(subscriptionRepository.coroutineContext) {
                            // An empty set is sent through callPushBridge instead of
                            // subscribeToPush.
                            if (types.isEmpty()) {
                                notificationManager.callPushBridge(activity, callback)
                            } else {
                                notificationManager.subscribeToPush(activity, types, callback)
                            }
                        }
                    }
                    else -> {
                        // Clearing a category uses the query interactor with null types, while a
                        // non-empty set goes through sendCategoryUpdate as a list.
                        if (types.isEmpty()) {
                            subscriptionTypesApi.execute(category.value, null, onResult = callback)
                        } else {
                            subscriptionRepository.sendCategoryUpdate(category, null, types.toList(), callback)
                        }
                    }
                }
            }
        }
    }

    fun setSubscriptionTypes(category: SubscriptionCategory, types: Set<EmailSubscriptionType>) {
        // The write happens in a launched coroutine, so it may not have landed yet when this
        // returns.
        viewModelScope.launch {
            when (category) {
                SubscriptionCategory.EMAIL -> userStore.updateLoginState(
                    userStore.userState.value.copy(
                        emailSubscriptionTypes = types
                    )
                )
                SubscriptionCategory.PUSH -> preferences.pushSubscriptionTypes().setValue(types)
                SubscriptionCategory.NEWS_EMAIL -> {}
            }
        }
    }

    /**
     * A failed request puts the set from before the change back.
     */
    fun onSubscriptionsUpdateFailed(category: SubscriptionCategory, types: Set<EmailSubscriptionType>) {
        SubscriptionsResultCoroutine(this, category, types).invoke()
    }

    suspend fun setNewsEmailSubscribed(subscribed: Boolean) {
        // The whole state is captured before the change, and a failure writes back this snapshot.
        val state = userStore.userState.value
        userStore.updateLoginState(state.copy(hasNewsEmailSubscription = subscribed))
        // Unsubscribing goes through subscriptionTypesApi, and subscribing goes through
        // subscriptionRepository with an extra null argument.
        val result = if (!subscribed) {
            subscriptionTypesApi.executeUnsafeSuspend(*arrayOf(SubscriptionCategory.NEWS_EMAIL.value, null))
        } else {
            subscriptionRepository.executeUnsafeSuspend(*arrayOf(SubscriptionCategory.NEWS_EMAIL.value, null, null))
        }
        if (result.isFailure) {
            userStore.updateLoginState(state)
        }
    }
}
