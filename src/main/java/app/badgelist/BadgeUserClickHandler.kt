/*
 * Handles the user click on the badge screen by leaving that screen and opening the badge list for
 * the user held in its view model.
 */
package app.badgelist

import androidx.navigation.fragment.findNavController
import app.navigation.ActionGlobalBadgeListFragment
import com.cytavio.kinoriumapp.presentation.view.fragments.badgelist.BadgeFragment

class BadgeUserClickHandler(val fragment: BadgeFragment) : Function0<Unit> {

    override fun invoke() {
        val navigator = fragment.findNavController()
        // The badge screen is popped first, so the list is pushed in its place instead of on top
        // of it.
        navigator.popBackStack()
        // If the view model's user is null this throws, after the back stack has already been
        // popped.
        val user = fragment.badgeViewModel.user!!
        navigator.navigate(ActionGlobalBadgeListFragment(user))
    }
}
