/*
 * Zero-argument callback picked by kind: 0 calls the stored function with FriendSource.TWITTER,
 * and 1 passes a UserListFragment's filter, userId and userCollectionType from navArgs to ct.b_2.a
 * and returns the result. Kind 2 calls h() on j6.c_2.a of a dialog fragment, and any other kind
 * returns the text after the last '#' of a LinkItem url.
 */
package app.ui.screens

import com.cytavio.kinoriumapp.presentation.view.fragments.UserDirectoryListDialogFragment
import com.cytavio.kinoriumapp.presentation.view.fragments.userlist.UserListFragment
import friends.FriendSource
import models.LinkItem
import app.userlists.UserListFragmentArgs

class FindFriendsCallback(
    val kind: Int,
    val target: Any?
): () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (target as (FriendSource) -> Unit)(FriendSource.TWITTER)
                Unit
            }
            1 -> {
                val navArgs = (target as UserListFragment).navArgs
                ct.b_2.a(
                    (navArgs.value as UserListFragmentArgs).filter,
                    (navArgs.value as UserListFragmentArgs).userId,
                    (navArgs.value as UserListFragmentArgs).userCollectionType
                )
            }
            2 -> {
                val fragment = target as UserDirectoryListDialogFragment
                j6.c_2.a(fragment).h()
                Unit
            }
            else -> {
                val str = (target as LinkItem).url
                // With no '#', lastIndexOf gives -1, so lastIndex is 0 and an empty string comes
                // back; for "a#b" it is 2, giving "b".
                val lastIndex: Int = str.lastIndexOf('#') + 1
                if (lastIndex == 0) "" else str.substring(lastIndex)
            }
        }
    }
}
