/*
 * Packs a required BaseUser and an optional UserDirectory and EntityType for the global
 * user-directory list dialog action. Each read of arguments writes "user", then "directory" and
 * "entity", picking Parcelable or Serializable storage from each declared class.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import com.cytavio.domain.entities.EntityType
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.BaseUser
import androidx.navigation.NavDirections
import java.io.Serializable

data class ActionGlobalUserDirectoryListDialogFragment(
    val user: BaseUser,
    val directory: UserDirectory?,
    val entity: EntityType?
) : NavDirections {
    override val actionId: Int = R.id.action_global_userDirectoryListDialogFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
        val result = Bundle()
        // Only the user check throws on an unsupported type; the two optional values below have no
        // else branch.
        if (Parcelable::class.java.isAssignableFrom(BaseUser::class.java)) {
            result.putParcelable("user", this.`user` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BaseUser::class.java)) {
            result.putSerializable("user", this.`user` as Serializable)
        } else {
            throw UnsupportedOperationException(BaseUser::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        // If UserDirectory implements neither interface, the "directory" key is not written at all
        // and no exception is raised, unlike a null directory, which is written as a null value.
        if (Parcelable::class.java.isAssignableFrom(UserDirectory::class.java)) {
            result.putParcelable("directory", this.`directory` as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UserDirectory::class.java)) {
            result.putSerializable("directory", this.`directory` as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(EntityType::class.java)) {
            result.putParcelable("entity", this.`entity` as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EntityType::class.java)) {
            result.putSerializable("entity", this.`entity` as Serializable?)
        }
        return result
    }
}
