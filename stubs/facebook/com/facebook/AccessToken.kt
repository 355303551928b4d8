// Stand-in for the Facebook Login SDK's com.facebook.AccessToken (com.facebook.android:facebook-core),
// which needs an initialized FacebookSdk with the app's Facebook application id and does not run under
// Robolectric here. Only the member the app calls: the current token, cleared on logout.
package com.facebook

class AccessToken private constructor() {
    companion object {
        private var current: AccessToken? = null

        @JvmStatic
        fun getCurrentAccessToken(): AccessToken? = current

        @JvmStatic
        fun setCurrentAccessToken(accessToken: AccessToken?) {
            current = accessToken
        }
    }
}
