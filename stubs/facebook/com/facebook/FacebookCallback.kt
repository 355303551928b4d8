// Stand-in for the Facebook Login SDK's com.facebook.FacebookCallback (com.facebook.android:facebook-core):
// how a login reports its outcome.
package com.facebook

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)

    fun onCancel()

    fun onError(error: FacebookException)
}
