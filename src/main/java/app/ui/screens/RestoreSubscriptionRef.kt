/*
 * Callable reference object whose invoke forwards an activity, a subscription category and a set
 * to setSubscriptions on the receiver.
 */
package app.ui.screens

import android.app.Activity
import app.viewmodel.NotificationSettingsViewModel
import com.cytavio.kinoriumapp.domain.entities.SubscriptionCategory
import kotlin.jvm.internal.FunctionReferenceImpl

class RestoreSubscriptionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (Activity, SubscriptionCategory, Set<*>) -> Unit {
    /**
     * The receiver is cast on every call, so a receiver of any other type throws
     * ClassCastException here.
     */
    override fun invoke(p0: Activity, p1: SubscriptionCategory, p2: Set<*>) {
        (receiver as NotificationSettingsViewModel).setSubscriptions(p0, p1, p2)
    }
}
