package app.extension

import android.content.Context
import androidx.annotation.StringRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.auth4.UserManager
import app.di.ServiceLocator

/**
 * Navigates only for a signed-in user; otherwise asks (with the title) to sign in and opens the
 * sign-in screen if the user agrees, without navigating.
 */
suspend fun NavController.navigateAuthorized(directions: NavDirections, @StringRes title: Int, context: Context) {
    if (ServiceLocator.get(UserManager::class.java).showAuthDialogFor(context, this, title)) {
        navigate(directions)
    }
}
