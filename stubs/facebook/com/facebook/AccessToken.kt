// Stand-in for the Facebook Login SDK's com.facebook.AccessToken (com.facebook.android:facebook-core),
// which needs an initialized FacebookSdk with the app's Facebook application id and does not run under
// Robolectric here. Only the members the app calls: the current token (cleared on logout), its token
// string, user id, granted permissions and whether it has expired.
package com.facebook

class AccessToken(
    val token: String,
    val userId: String,
    val permissions: Set<String>,
    val isExpired: Boolean,
) {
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
