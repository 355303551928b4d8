// Stand-in for Firebase Crashlytics' com.google.firebase.crashlytics.FirebaseCrashlytics
// (com.google.firebase:firebase-crashlytics, not served by Maven Central). Keeps what it is given in
// memory instead of sending it: the log lines, the user id, the custom keys and the recorded exceptions.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    val logs = mutableListOf<String>()
    val customKeys = mutableMapOf<String, String>()
    val exceptions = mutableListOf<Throwable>()
    var userId: String? = null
        private set

    fun log(message: String) {
        synchronized(logs) { logs += message }
    }

    fun setUserId(identifier: String?) {
        userId = identifier
    }

    fun recordException(throwable: Throwable) {
        synchronized(exceptions) { exceptions += throwable }
    }

    fun setCustomKey(key: String?, value: String) {
        if (key != null) synchronized(customKeys) { customKeys[key] = value }
    }

    companion object {
        private val shared by lazy { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = shared
    }
}
