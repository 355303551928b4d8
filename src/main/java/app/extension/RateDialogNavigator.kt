/*
 * Opens a rate dialog only after UserManager's auth dialog check returns true. Navigation is
 * switched to the main dispatcher because these functions are suspend and may be called from other
 * threads.
 */
package app.extension

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import app.auth4.UserManager
import app.navigation.RateDialogAction
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

suspend fun NavController.navigateToRateDialogIfNeeded(
    @IdRes destinationId: Int, args: Bundle?,
    messageId: Int, destinationContext: Context,
    userManager: UserManager
) {
    // If the current destination has an action with this id, compare by that action's target.
    // Otherwise the id is taken as a destination id itself.
    val destination = currentDestination?.getAction(destinationId)?.destinationId
        ?: destinationId

    // This return keeps a second copy of the dialog from opening when it is already on screen.
    if (currentDestination?.id == destination) return
    if (userManager.showAuthDialogFor(destinationContext, this, messageId)) {
        withContext(Dispatchers.Main) {
            navigate(destinationId, args)
        }
    }
}

/**
 * The route-string form of the function has no check against the current destination.
 */
suspend fun NavController.showRateDialogInActivity(
    destination: String,
    rationale: Int,
    activity: Activity,
    manager: UserManager
) {
    if (manager.showAuthDialog(activity, rationale)) {
        withContext(Dispatchers.Main) { navigate(destination) }
    }
}

/**
 * This uses the global Koin instance to get UserManager, so Koin must be started before this is
 * called.
 */
suspend fun NavController.openRateDialog(
    action: RateDialogAction, messageId: Int, destinationContext: Context
) = navigateToRateDialogIfNeeded(
    R.id.action_global_rateDialog, action.arguments,
    messageId, destinationContext, KoinJavaComponent.get(UserManager::class.java)
)
