/*
 * Toggle callback for one subscription category. It either launches the notification permission
 * request or reports the chosen email subscription types to onSubscriptionChange. context must be
 * an AppCompatActivity, or the cast throws.
 */
package app.editprofile

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Context
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.cytavio.kinoriumapp.domain.entities.SubscriptionCategory
import app.domain.EmailSubscriptionType

class PushPermissionHandler(
    private val subscriptionCategory: SubscriptionCategory,
    private val shouldSubscribe: Boolean,
    private val requestPermissionLauncher: ActivityResultLauncher<String>,
    private val onSubscriptionChange: (AppCompatActivity, SubscriptionCategory, Set<EmailSubscriptionType>) -> Unit,
    private val context: Context,
    private val permissionsState: Set<EmailSubscriptionType>
) : (Boolean) -> Unit {

    override fun invoke(subscribed: Boolean) {
        // For PUSH on TIRAMISU or later with shouldSubscribe false, only the POST_NOTIFICATIONS
        // request is launched, whatever subscribed is.
        if (subscriptionCategory == SubscriptionCategory.PUSH && !shouldSubscribe && SDK_INT >= TIRAMISU) {
            requestPermissionLauncher.launch(POST_NOTIFICATIONS)
        } else {
            onSubscriptionChange(
                context as AppCompatActivity,
                subscriptionCategory,
                if (subscribed) {
                    // Turning on sends permissionsState when shouldSubscribe is true, else every
                    // EmailSubscriptionType. Turning off sends an empty set.
                    if (shouldSubscribe) permissionsState else EmailSubscriptionType.entries.toSet()
                } else {
                    emptySet()
                }
            )
        }
    }
}
