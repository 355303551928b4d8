/*
 * Carries a required Badge plus an optional user and background Bitmap for the global badge
 * action. Each read of arguments builds a new Bundle and writes "badge", "user" and "background"
 * in that order, choosing Parcelable or Serializable storage from each declared class.
 */
package app.navigation

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Badge
import com.cytavio.kinoriumapp.domain.entities.BaseUser
import androidx.navigation.NavDirections
import java.io.Serializable

data class ActionGlobalBadgeFragment(
    val badge: Badge,
    val user: BaseUser?,
    val background: Bitmap?
) : NavDirections {
    override val actionId: Int = R.id.action_global_badgeFragment

    /**
     * The casts compile only with this warning because the declared types are not known to
     * implement either interface; the isAssignableFrom check before each cast decides which one
     * runs.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Badge::class.java)) {
            result.putParcelable("badge", this.`badge` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Badge::class.java)) {
            result.putSerializable("badge", this.`badge` as Serializable)
        } else {
            throw UnsupportedOperationException(Badge::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        // user may be null; the nullable cast lets null through, so the key is still written with
        // a null value rather than left out.
        if (Parcelable::class.java.isAssignableFrom(BaseUser::class.java)) {
            result.putParcelable("user", this.`user` as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BaseUser::class.java)) {
            result.putSerializable("user", this.`user` as Serializable?)
        } else {
            throw UnsupportedOperationException(BaseUser::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Bitmap implements Parcelable, so this first branch is the one taken, and it needs no
        // cast.
        if (Parcelable::class.java.isAssignableFrom(Bitmap::class.java)) {
            result.putParcelable("background", this.`background`)
        } else if (Serializable::class.java.isAssignableFrom(Bitmap::class.java)) {
            result.putSerializable("background", this.`background` as Serializable?)
        } else {
            throw UnsupportedOperationException(Bitmap::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
