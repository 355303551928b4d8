/*
 * Toggle callback: turning on reports subscription types to onSubscriptionChange, and turning off
 * runs a PushPermissionRequest in the given scope instead.
 */
package app.editprofile

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.cytavio.kinoriumapp.domain.entities.SubscriptionCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.domain.EmailSubscriptionType

class SubscriptionPermissionHandler(
    private val onSubscriptionChange: (AppCompatActivity, SubscriptionCategory, Set<EmailSubscriptionType>) -> Unit,
    private val context: Context,
    private val subscriptionCategory: SubscriptionCategory,
    private val shouldSubscribe: Boolean,
    private val permissionsState: Set<EmailSubscriptionType>,
    private val scope: CoroutineScope
) : (Boolean) -> Unit {

    override fun invoke(subscribed: Boolean) {
        if (subscribed) {
            // permissionsState is sent if shouldSubscribe is true, otherwise all
            // EmailSubscriptionType entries. context must be an AppCompatActivity, or the cast
            // throws.
            onSubscriptionChange(
                context as AppCompatActivity,
                subscriptionCategory,
                if (shouldSubscribe) permissionsState else EmailSubscriptionType.entries.toSet()
            )
        } else {
            // invoke returns at once; the request runs later in scope, and its result is not seen
            // here.
            scope.launch { PushPermissionRequest(context).run() }
        }
    }
}
