// Stand-in for the Facebook Login SDK's com.facebook.FacebookException (com.facebook.android:facebook-core).
package com.facebook

open class FacebookException(message: String?) : RuntimeException(message)
