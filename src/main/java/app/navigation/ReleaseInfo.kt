package app.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.UserListType

/**
 * Global action to the user list (a user's followed users, followers or similar users); the
 * destination reads the arguments as "type" and "id".
 */
data class ReleaseInfo(
    val type: UserListType,
    val id: Int
) : NavDirections {
    override val actionId: Int get() = R.id.action_global_userListFragment

    override val arguments get() = bundleOf("type" to type, "id" to id)
}
