/*
 * Builds the Bundle for the global user action from one required BaseUser, stored under "user" as
 * Parcelable or Serializable by its declared class, or throwing UnsupportedOperationException if
 * it implements neither.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.BaseUser
import androidx.navigation.NavDirections
import java.io.Serializable

data class ActionGlobalUserFragment(
    val user: BaseUser
) : NavDirections {
    /**
     * A getter here, so the resource id is read on each access instead of being stored in a field;
     * the value is the same either way.
     */
    override val actionId: Int get() = R.id.action_global_userFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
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
