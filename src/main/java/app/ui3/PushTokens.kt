package app.ui3

import android.app.Activity
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

/**
 * The device's push registration token, which the server keys the push subscription by.
 */
suspend fun fetchPushToken(activity: Activity): String = FirebaseMessaging.getInstance().token.await()

/**
 * The token a push unsubscription names: the same registration token the subscription was sent with.
 */
suspend fun fetchBridgeToken(activity: Activity): String = FirebaseMessaging.getInstance().token.await()
