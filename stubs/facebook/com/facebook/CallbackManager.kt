// Stand-in for the Facebook Login SDK's com.facebook.CallbackManager (com.facebook.android:facebook-core):
// the handle a login's callback is registered under (see login/LoginManager.kt).
package com.facebook

interface CallbackManager {
    object Factory {
        @JvmStatic
        fun create(): CallbackManager = object : CallbackManager {}
    }
}
