/*
 * Handles a tap on the subscribe control of a user profile. A reported user is first removed from
 * the reported set and the views are refreshed. Otherwise an auth check runs, and then either an
 * unsubscribe confirmation dialog opens for a friend or the user is followed on the IO dispatcher.
 * It reads the fragment's view models, preferences and nav controller, so it needs an attached
 * fragment.
 */
package app.fragments

import androidx.navigation.fragment.findNavController
import app.navigation.UnsubscribeDialogAction
import app.extension.FilterPreferences
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.presentation.view.fragments.user.UserFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.viewmodel.followUser
import app.viewmodel.reloadUser

class OnSubscriptionClickCoroutine(
    private val fragment: UserFragment
) {

    suspend fun run() {
        // When the shown user's id is in the saved reported set, this tap only removes that id,
        // saves the smaller set, refreshes the user and invalidates subscriptions, then returns
        // without following.
        if (FilterPreferences.reportedUserIds(fragment.preferences).value.contains(fragment.userViewModel.user.value.id)) {
            FilterPreferences.reportedUserIds(fragment.preferences)
                .save(
                    FilterPreferences.reportedUserIds(fragment.preferences).value -
                        fragment.userViewModel.user.value.id
                )
            fragment.userViewModel.refresh()
            fragment.subscriptionViewModel.value.invalidate()
            return
        }

        // Stops here whenever showAuthDialogFor returns false.
        if (!fragment.settingsManager.showAuthDialogFor(fragment.requireContext(), fragment.findNavController(), R.string.login_or_register_to_see_friends)) {
            return
        }

        val value = fragment.userViewModel.user.value
        val s1 = value.screenName.replace(" ", "\u00a0")
        if (value.isFriend) {
            // The dialog title is the unsubscribe_user string, a space, the name and a question
            // mark. The user id goes along so the dialog can act on this user.
            fragment.findNavController().navigate(
                UnsubscribeDialogAction(
                    fragment.requireContext().getString(R.string.unsubscribe_user)
                        .plus(" ")
                        .plus(
                            s1
                        )
                        .plus("?"),
                    value.id
                )
            )
        } else {
            // The follow request and reload run off the main thread, and this call suspends until
            // both finish.
            withContext(Dispatchers.IO) {
                RefreshUserCoroutine(fragment).run()
            }
        }
    }

    /**
     * Follows the shown user and then reloads that user.
     */
    class RefreshUserCoroutine(
        private val fragment: UserFragment
    ) {

        suspend fun run() {
            // The reload comes after getResult, so it reflects the follow.
            fragment.userViewModel.seasonLoader.getResult { it.followUser(fragment.userViewModel) }
            fragment.userViewModel.reloadUser()
        }
    }
}
