/*
 * Turns one switch change into a full replacement set: the category's current set with the entry
 * added or removed.
 */
package app.editprofile

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.cytavio.kinoriumapp.domain.entities.SubscriptionCategory

import app.domain.EmailSubscriptionType

class SubscriptionToggleAction(
    private val setSubscriptions: (AppCompatActivity, SubscriptionCategory, Set<EmailSubscriptionType>) -> Unit,
    private val context: Context,
    private val category: SubscriptionCategory,
    private val subscriptions: Set<EmailSubscriptionType>,
    private val subscription: EmailSubscriptionType,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // The context must be an AppCompatActivity; any other context throws ClassCastException.
        val activity = context as AppCompatActivity
        // Example: with set {A}, turning B on sends {A, B}, while turning B off sends {A}
        // unchanged, because removing an absent entry has no effect.
        setSubscriptions(activity, category, if (enabled) subscriptions + subscription else subscriptions - subscription)
    }
}
