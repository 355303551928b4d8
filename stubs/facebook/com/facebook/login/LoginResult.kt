// Stand-in for the Facebook Login SDK's com.facebook.login.LoginResult (com.facebook.android:facebook-login):
// the token a successful login hands to its callback.
package com.facebook.login

import com.facebook.AccessToken

class LoginResult(val accessToken: AccessToken)
