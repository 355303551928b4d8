// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessaging
// (com.google.firebase:firebase-messaging, not served by Maven Central; it needs Google Play services).
// Gives the device's registration token, one per process; the real getToken() answers through a
// Task, this one at once.
package com.google.firebase.messaging

import java.util.UUID

class FirebaseMessaging private constructor() {
    val token: String = UUID.randomUUID().toString()

    companion object {
        private val shared by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = shared
    }
}
