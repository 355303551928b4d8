/*
 * Turns the Bundle passed to the badge list screen into an argument holder with a single required
 * user. The "user" key must exist and hold a non-null BaseUser. The type check on BaseUser is done
 * before the cast. Each failure throws instead of falling back to a default.
 */
package app.badgelist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cytavio.kinoriumapp.domain.entities.BaseUser
import java.io.Serializable

public data class BadgeListFragmentArgs(
  public val user: BaseUser,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): BadgeListFragmentArgs {
      bundle.classLoader = BadgeListFragmentArgs::class.java.classLoader
      val __user : BaseUser?
      if (bundle.containsKey("user")) {
        // The check is on the BaseUser class itself, so it gives the same answer on every call.
        if (Parcelable::class.java.isAssignableFrom(BaseUser::class.java) ||
            Serializable::class.java.isAssignableFrom(BaseUser::class.java)) {
          __user = bundle.get("user") as BaseUser?
        } else {
          throw UnsupportedOperationException(BaseUser::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present but null value fails here, because the user field is non-nullable.
        if (__user == null) {
          throw IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue")
      }
      return BadgeListFragmentArgs(__user)
    }
  }
}
