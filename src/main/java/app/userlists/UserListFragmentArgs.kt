package app.userlists

import android.os.Bundle
import androidx.navigation.NavArgs
import app.fragments.compose.BundleUtils
import com.cytavio.kinoriumapp.domain.entities.UserListType

/**
 * The user list's arguments as ReleaseInfo writes them: the list type ("type"), the user whose list
 * it is ("id", 0 for the signed-in user) and an optional search query ("query").
 */
data class UserListFragmentArgs(
    val filter: UserListType,
    val userId: Int,
    val userCollectionType: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserListFragmentArgs {
            if (!BundleUtils.containsKeyFor(bundle, "bundle", UserListFragmentArgs::class.java, "type")) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val type = bundle.get("type") as UserListType?
                ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("id")) {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return UserListFragmentArgs(type, bundle.getInt("id"), bundle.getString("query"))
        }
    }
}
