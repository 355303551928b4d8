/*
 * Handles a tap on a user row. It first runs the optional earlier action, then navigates to the
 * global user screen when a nav controller is present. The screen receives a BaseUser built from
 * an empty one, with nine fields copied from the list item. Every other field keeps its empty
 * default, and with a null controller only the earlier action runs.
 */
package app.content

import androidx.navigation.NavController
import app.model.UserListItem
import app.navigation.ActionGlobalUserFragment
import com.cytavio.kinoriumapp.domain.entities.BaseUser

class UserUpdateAction(
    private val previousAction: (() -> Unit)?,
    private val eventSink: NavController?,
    private val sourceUser: UserListItem,
) : () -> Unit {
    override fun invoke() {
        previousAction?.invoke()
        eventSink?.navigate(
            ActionGlobalUserFragment(
                BaseUser.createEmpty().copy(
                    id = sourceUser.id,
                    screenName = sourceUser.screenName,
                    image = sourceUser.image,
                    isFriend = sourceUser.isFriend,
                    isFollower = sourceUser.isFollower,
                    isPrivate = sourceUser.isPrivate,
                    similarityCount = sourceUser.similarityCount,
                    similarityPercent = sourceUser.similarityPercent,
                    mutualFriendCount = sourceUser.mutualFriendCount,
                )
            )
        )
    }
}
