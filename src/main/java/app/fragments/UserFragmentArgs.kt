/*
 * Holds the single required BaseUser navigation argument and rebuilds it from a Bundle. fromBundle
 * checks three things in order: the "user" key is present, BaseUser is Parcelable or Serializable,
 * and the stored value is not null.
 */
package app.fragments

import android.os.Bundle
import android.os.Parcelable
import app.fragments.compose.BundleUtils
import com.cytavio.kinoriumapp.domain.entities.BaseUser
import androidx.navigation.NavArgs
import java.io.Serializable

data class UserFragmentArgs(
    val user: BaseUser
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserFragmentArgs {
            if (!BundleUtils.containsKeyFor(bundle, "bundle", UserFragmentArgs::class.java, "user")) {
                throw IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue")
            }
            // This checks the BaseUser class itself and not the stored value. The result is the
            // same for every bundle, so either every call casts the value or every call throws
            // UnsupportedOperationException.
            val user = if (Parcelable::class.java.isAssignableFrom(BaseUser::class.java) || Serializable::class.java.isAssignableFrom(
                    BaseUser::class.java
                )
            ) {
                // A stored null falls through to the elvis and throws IllegalArgumentException. A
                // value that is not a BaseUser fails the cast instead.
                bundle.get("user") as BaseUser?
            } else {
                throw UnsupportedOperationException(BaseUser::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } ?: throw IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.")
            return UserFragmentArgs(user)
        }
    }

}
