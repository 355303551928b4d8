/*
 * When run as a suspend function, this passes the push notifications tab route to
 * showRateDialogInActivity, with the same rationale string the e-mail variant uses.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.settings

import android.app.Activity
import androidx.navigation.NavHostController
import com.cytavio.kinoriumapp.R
import app.extension.showRateDialogInActivity
import kotlinx.coroutines.CoroutineScope
import app.auth4.UserManager
import org.koin.java.KoinJavaComponent

// Opens the push notification settings, asking for authorization first when needed.
class OpenPushNotificationsSettingsLambda(
    private val navController: NavHostController,
    private val activity: Activity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The UserManager is looked up from Koin on each call, so nothing is resolved at
        // construction time.
        navController.showRateDialogInActivity(
            destination = SettingsFragment.Tab.PUSH_NOTIFICATIONS.route,
            rationale = R.string.auth_needed_notification_settings,
            activity = activity,
            manager = KoinJavaComponent.get(UserManager::class.java),
        )
    }
}
