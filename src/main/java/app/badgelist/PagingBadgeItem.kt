/*
 * Adds one lazy-list row for each non-null badge in a paged list. A tap blurs and captures the
 * current window. When the bitmap is ready, it navigates to the badge screen with that bitmap as
 * the background and no user.
 */
package app.badgelist

import androidx.compose.foundation.lazy.LazyListScope
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.Navigation
import app.badge.BadgeItem
import app.navigation.ActionGlobalBadgeFragment
import app.ui3.captureBlurredWindow
import com.cytavio.kinoriumapp.domain.entities.Badge
import com.cytavio.kinoriumapp.presentation.view.fragments.badgelist.BadgeListFragment

class PagingBadgeItem(val listFragment: BadgeListFragment) : Function4<LazyListScope, Int, Badge?, Function0<Badge?>, Unit> {
    override fun invoke(scope: LazyListScope, key: Int, badge: Badge?, nestedScrollViewHolder: Function0<Badge?>) {
        // Null badges, which a paged list can hold as placeholders, produce no item at all.
        if (badge != null) {
            // badge.id is used as the item key, and Compose rejects duplicate keys, so ids must be
            // unique among the loaded items.
            scope.item(key = badge.id) {
                BadgeItem(item = badge) {
                    val view = listFragment.requireView()
                    badge?.let {
                        // The fragment is found from the list fragment's view, and that fragment's
                        // activity window is what gets captured.
                        val viewFragment = FragmentManager.findFragment<Fragment>(view)
                        viewFragment.requireView()
                        val window: android.view.Window? = viewFragment.requireActivity().window
                        // If the activity has no window, the tap does nothing.
                        window?.let {
                            // the captured window bitmap becomes the badge screen's background
                            captureBlurredWindow(window) { bitmap ->
                                val navigator = Navigation.findNavController(viewFragment.requireView())
                                navigator.navigate(ActionGlobalBadgeFragment(badge = badge, user = null, background = bitmap))
                            }
                        }
                    }
                }
                // nestedScrollViewHolder runs every time this item composes, and the badge it
                // returns is ignored.
                nestedScrollViewHolder()
            }
        }
    }
}
