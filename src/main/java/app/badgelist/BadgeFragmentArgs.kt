/*
 * Turns the Bundle passed to the badge screen into a typed argument holder. fromBundle needs all
 * three keys present. badge must also hold a non-null value, while user and background may hold
 * null. For each key it checks the key exists, then checks the declared type is Parcelable or
 * Serializable, then casts. The first failed check throws, so later keys are not read.
 */
package app.badgelist

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cytavio.kinoriumapp.domain.entities.Badge
import com.cytavio.kinoriumapp.domain.entities.BaseUser
import java.io.Serializable

public data class BadgeFragmentArgs(
  public val badge: Badge,
  public val user: BaseUser?,
  public val background: Bitmap?,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): BadgeFragmentArgs {
      // The Bundle's class loader is set before any read so that unparcelling can resolve the
      // app's own classes, such as Badge and BaseUser.
      bundle.classLoader = BadgeFragmentArgs::class.java.classLoader
      val __badge : Badge?
      if (bundle.containsKey("badge")) {
        // The check looks at the declared class, not at the stored value, so it gives the same
        // result on every call.
        if (Parcelable::class.java.isAssignableFrom(Badge::class.java) ||
            Serializable::class.java.isAssignableFrom(Badge::class.java)) {
          // get returns Any?, so a value of another type under "badge" fails this cast with a
          // ClassCastException.
          __badge = bundle.get("badge") as Badge?
        } else {
          throw UnsupportedOperationException(Badge::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is rejected here, because the badge field is non-nullable.
        if (__badge == null) {
          throw IllegalArgumentException("Argument \"badge\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"badge\" is missing and does not have an android:defaultValue")
      }
      val __user : BaseUser?
      if (bundle.containsKey("user")) {
        if (Parcelable::class.java.isAssignableFrom(BaseUser::class.java) ||
            Serializable::class.java.isAssignableFrom(BaseUser::class.java)) {
          // Unlike badge, a stored null user is accepted, although the key itself is still
          // required.
          __user = bundle.get("user") as BaseUser?
        } else {
          throw UnsupportedOperationException(BaseUser::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue")
      }
      val __background : Bitmap?
      if (bundle.containsKey("background")) {
        if (Parcelable::class.java.isAssignableFrom(Bitmap::class.java) ||
            Serializable::class.java.isAssignableFrom(Bitmap::class.java)) {
          // A null background is accepted as well, as long as the key is present.
          __background = bundle.get("background") as Bitmap?
        } else {
          throw UnsupportedOperationException(Bitmap::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"background\" is missing and does not have an android:defaultValue")
      }
      return BadgeFragmentArgs(__badge, __user, __background)
    }
  }
}
