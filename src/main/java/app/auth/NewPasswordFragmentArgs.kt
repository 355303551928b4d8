/*
 * Carries the navigation arguments userId and token for the new-password screen. toBundle and
 * fromBundle round-trip them through a Bundle under the keys "userId" and "token".
 */
package app.auth

import android.os.Bundle
import androidx.navigation.NavArgs

data class NewPasswordFragmentArgs(
    val userId: String,
    val token: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("userId", this.userId)
        result.putString("token", this.token)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewPasswordFragmentArgs {
            // The class loader is set before any values are read from the bundle.
            bundle.setClassLoader(NewPasswordFragmentArgs::class.java.classLoader)
            // userId is checked before token, so a bundle lacking both reports only the missing
            // userId. A key that is present but holds null also throws, with a message different
            // from the one for a missing key.
            if (bundle.containsKey("userId")) {
                val userId = bundle.getString("userId")
                if (userId == null) {
                    throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
                } else {
                    if (bundle.containsKey("token")) {
                        return NewPasswordFragmentArgs(userId, bundle.getString("token") ?: throw IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value."))
                    } else {
                        throw IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue")
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
