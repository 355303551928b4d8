package com.cytavio.kinoriumapp.presentation.view.fragments.settings

import android.app.Activity
import androidx.navigation.NavController
import app.auth4.UserManager
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.SubscriptionCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

// The settings pages the main settings page leads to, by their routes.

internal fun NavController.findFriends() = navigate(SettingsFragment.Page.FIND_FRIENDS.route)

internal fun NavController.editProfile() = navigate(SettingsFragment.Page.EDIT_PROFILE.route)

internal fun NavController.importVotes() = navigate(SettingsFragment.Page.IMPORT.route)

internal fun NavController.country() = navigate(SettingsFragment.Page.COUNTRY.route)

internal fun NavController.language() = navigate(SettingsFragment.Page.LANGUAGE.route)

internal fun NavController.feedback() = navigate(SettingsFragment.Page.FEEDBACK.route)

/**
 * The notification settings of a category are the account's, so a guest is asked to sign in
 * first; the page opens only once signed in. NEWS_EMAIL has no page of its own.
 */
internal fun NavController.subscriptionSettings(scope: CoroutineScope, activity: Activity, category: SubscriptionCategory) {
    val tab = when (category) {
        SubscriptionCategory.PUSH -> SettingsFragment.Tab.PUSH_NOTIFICATIONS
        SubscriptionCategory.EMAIL -> SettingsFragment.Tab.EMAIL_NOTIFICATIONS
        SubscriptionCategory.NEWS_EMAIL -> return
    }
    scope.launch {
        val userManager = KoinJavaComponent.get<UserManager>(UserManager::class.java)
        if (userManager.showAuthDialog(activity, R.string.auth_needed_notification_settings)) {
            navigate(tab.route)
        }
    }
}
