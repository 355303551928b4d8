/*
 * When run as a suspend function, this passes the e-mail notifications tab route to
 * showRateDialogInActivity, along with the authorization rationale string, the host activity and a
 * UserManager.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.settings

import android.app.Activity
import androidx.navigation.NavHostController
import com.cytavio.kinoriumapp.R
import app.extension.showRateDialogInActivity
import kotlinx.coroutines.CoroutineScope
import app.auth4.UserManager
import org.koin.java.KoinJavaComponent

// Opens the e-mail notification settings, asking for authorization first when needed.
class OpenEmailNotificationsSettingsLambda(
    private val navController: NavHostController,
    private val activity: Activity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The UserManager is fetched from Koin on every invocation instead of being kept in a
        // field.
        navController.showRateDialogInActivity(
            destination = SettingsFragment.Tab.EMAIL_NOTIFICATIONS.route,
            rationale = R.string.auth_needed_notification_settings,
            activity = activity,
            manager = KoinJavaComponent.get(UserManager::class.java),
        )
    }
}
