/*
 * Builds the Bundle for the global badge list action from one required BaseUser, stored under
 * "user". The storage method follows the interface BaseUser implements, checked by class on every
 * read of arguments; if it implements neither, the read throws UnsupportedOperationException.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.BaseUser
import androidx.navigation.NavDirections
import java.io.Serializable

data class ActionGlobalBadgeListFragment(
    val user: BaseUser
) : NavDirections {
    override val actionId: Int = R.id.action_global_badgeListFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(BaseUser::class.java)) {
            result.putParcelable("user", this.`user` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BaseUser::class.java)) {
            result.putSerializable("user", this.`user` as Serializable)
        } else {
            throw UnsupportedOperationException(BaseUser::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
