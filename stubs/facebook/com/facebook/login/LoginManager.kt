// Stand-in for the Facebook Login SDK's com.facebook.login.LoginManager (com.facebook.android:facebook-login),
// which opens Facebook's login page through an initialized FacebookSdk (the app's Facebook application
// id) and does not run under Robolectric here. Callbacks are kept per CallbackManager as the SDK keeps
// them; with no Facebook to sign in to, a login ends as the SDK ends a failed one: in the registered
// callback's onError.
package com.facebook.login

import androidx.activity.result.ActivityResultRegistryOwner
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException

class LoginManager private constructor() {

    private val callbacks = HashMap<CallbackManager, FacebookCallback<LoginResult>>()

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        callbacks[callbackManager] = callback
    }

    fun unregisterCallback(callbackManager: CallbackManager) {
        callbacks.remove(callbackManager)
    }

    fun logInWithReadPermissions(
        activityResultRegistryOwner: ActivityResultRegistryOwner,
        callbackManager: CallbackManager,
        permissions: Collection<String>,
    ) {
        callbacks[callbackManager]?.onError(FacebookException("Facebook sign-in is not available"))
    }

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
