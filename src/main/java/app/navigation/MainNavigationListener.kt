/*
 * Reacts to each navigation destination change by restyling the main activity's shared chrome:
 * bottom navigation visibility, segmented toggle buttons, app bar content and background, action
 * bar home and title, and tab icons. Every decision compares the new destination id with the
 * previous one, which the activity stores in currentDestinationId and which this listener writes
 * at the end of each change. When either side of the change is one of the listed dialog or overlay
 * destinations, everything is skipped except recording the id and clearing the status bar colour.
 * That leaves the screen underneath styled as it was.
 */
package app.navigation

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.extension.createFadeDrawable
import app.extension.getTintedDrawable
import app.extension.resolveThemeAttr
import app.menu.MenuTab
import app.model.fromMenuItem
import app.model.iconRes
import app.auth4.UserManager
import org.koin.android.ext.android.get
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.presentation.view.fragments.segmented.FeedSegmentedFragment
import com.cytavio.kinoriumapp.presentation.view.fragments.segmented.MovieListsSegmentedFragment
import com.cytavio.kinoriumapp.presentation.view.fragments.segmented.NavigatorSegmentedFragment
import com.cytavio.kinoriumapp.presentation.view.fragments.segmented.SegmentedFragment
import kotlinx.coroutines.launch

class MainNavigationListener(
    private val activity: MainActivity
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val newFragmentId = destination.id
        // The previous destination is read before anything else because currentDestinationId is
        // only overwritten at the end of each branch.
        val oldFragmentId = activity.currentDestinationId
        val actionBar = activity.supportActionBar
        when {
            // Opening or closing one of these overlays leaves the toolbar, bottom bar and tabs of
            // the screen below untouched. Returning from a dialog to the screen it covered
            // therefore skips this restyling as well.
            newFragmentId == R.id.rateDialog
                    || oldFragmentId == R.id.rateDialog
                    || newFragmentId == R.id.noteDialogFragment
                    || oldFragmentId == R.id.noteDialogFragment
                    || newFragmentId == R.id.expandedPosterFragment
                    || oldFragmentId == R.id.expandedPosterFragment
                    || newFragmentId == R.id.confirmUnsubscribeDialogFragment
                    || oldFragmentId == R.id.confirmUnsubscribeDialogFragment
                    || newFragmentId == R.id.noteOptionsDialogFragment
                    || oldFragmentId == R.id.noteOptionsDialogFragment
                    || newFragmentId == R.id.userDirectoryListDialogFragment
                    || oldFragmentId == R.id.userDirectoryListDialogFragment -> {
                activity.currentDestinationId = newFragmentId
                activity.window.statusBarColor = activity.getColor(R.color.transparent)
            }
            else -> {
                // Gallery and badge pages run without the bottom bar. WindowInsetsPaddingListener
                // drops the bar's height from the bottom padding for the same two ids.
                activity.findViewById<View?>(ViewIds.bottomNavigation)?.visibility = when (newFragmentId) {
                    R.id.badgeFragment,
                    R.id.galleryFragment -> View.GONE
                    else                 -> View.VISIBLE
                }

                when {
                    // Leaving a segmented tab or search results for anything other than a
                    // segmented tab removes the toggle buttons. A move between two segmented tabs
                    // keeps the group for the rebuild below.
                    oldFragmentId == R.id.searchResultsFragment
                            || oldFragmentId == R.id.moviesSegmentedTab
                            || oldFragmentId == R.id.feedSegmentedTab
                            || oldFragmentId == R.id.navigatorSegmentedTab
                    -> {
                        when (newFragmentId) {
                            R.id.moviesSegmentedTab -> Unit
                            R.id.feedSegmentedTab -> Unit
                            R.id.navigatorSegmentedTab -> Unit
                            else -> {
                                val toggleGroup = activity.findViewById<ViewGroup?>(SegmentedFragment.ToggleButtonsHelper.ToggleGroupIds.toggleGroupId)
                                toggleGroup?.removeAllViews()
                            }
                        }
                    }
                    // Leaving a detail-style page strips every view tagged "appBarContent" from
                    // the app bar. findViewWithTag returns only the first match, so the loop
                    // repeats until no tagged view is found.
                    oldFragmentId == R.id.galleryFragment
                            || oldFragmentId == R.id.photosFragment
                            || oldFragmentId == R.id.settingsFragment
                            || oldFragmentId == R.id.movieFragment
                            || oldFragmentId == R.id.personFragment
                            || oldFragmentId == R.id.userFragment
                            || oldFragmentId == R.id.myUserFragment -> {
                        var view: View?
                        do {
                            view = activity.findViewById<AppBarLayout?>(ViewIds.appBar)
                                    ?.findViewWithTag<View?>("appBarContent")
                            (view?.parent as? ViewGroup)?.removeView(view)
                        } while (view != null)
                    }
                }

                // Segmented tabs get their toggle buttons rebuilt from that fragment's static
                // segments list. This runs after the cleanup above, so buttons left by the
                // previous tab are handled before new ones are added.
                when (newFragmentId) {
                    R.id.moviesSegmentedTab,
                    R.id.feedSegmentedTab,
                    R.id.navigatorSegmentedTab -> {
                        SegmentedFragment.ToggleButtonsHelper.buildToggleButtons(
                            activity = activity,
                            components = when (newFragmentId) {
                                R.id.moviesSegmentedTab -> MovieListsSegmentedFragment.segments
                                R.id.feedSegmentedTab -> FeedSegmentedFragment.segments
                                R.id.navigatorSegmentedTab -> NavigatorSegmentedFragment.segments
                                else -> emptyList()
                            },
                            null
                        )
                    }
                }

                // launch returns without waiting for the coroutine to finish, so the synchronous
                // chrome updates below do not depend on it completing.
                activity.lifecycleScope.launch {
                    activity.destinationChangeCoroutine(destination)
                }

                val appBar = activity.findViewById<AppBarLayout>(ViewIds.appBar)
                // Detail pages get a flat, fading app bar. Badge and search results get a
                // transparent one. Every other page gets the theme's colorPrimary, resolved from
                // the attribute at each change.
                when (newFragmentId) {
                    R.id.movieFragment,
                    R.id.personFragment,
                    R.id.userFragment,
                    R.id.myUserFragment -> {
                        appBar?.elevation = 0f
                        appBar?.background = activity.createFadeDrawable()
                    }
                    R.id.badgeFragment,
                    R.id.searchResultsFragment -> {
                        appBar.background = ColorDrawable(activity.getColor(R.color.transparent))
                    }
                    else -> {
                        val colorPrimaryId = resolveThemeAttr(R.attr.colorPrimary, activity)
                        appBar.background = ColorDrawable(activity.getColor(colorPrimaryId))
                    }
                }

                // Detail pages keep whatever home-icon setting they had. Elsewhere the home icon
                // is shown except on the segmented tabs, badge and search results.
                when (newFragmentId) {
                    R.id.movieFragment,
                    R.id.myUserFragment,
                    R.id.userFragment,
                    R.id.personFragment -> Unit

                    else -> {
                        actionBar?.setDisplayShowHomeEnabled(
                            when (newFragmentId) {
                                R.id.movieFragment,
                                R.id.personFragment,
                                R.id.userFragment,
                                R.id.myUserFragment,
                                R.id.moviesSegmentedTab,
                                R.id.feedSegmentedTab,
                                R.id.navigatorSegmentedTab,
                                R.id.badgeFragment,
                                R.id.searchResultsFragment    -> false
                                else                          -> true
                            }
                        )
                    }
                }

                when {
                    // This case is checked first, so with the shortcut enabled the movies tab
                    // shows a bookmark up-button instead of the plain no-up state it would get
                    // from the next case.
                    activity.get<UserManager>().isFutureShortcutEnabled() && newFragmentId == R.id.moviesSegmentedTab -> {
                        actionBar?.setDisplayHomeAsUpEnabled(true)
                        actionBar?.setHomeAsUpIndicator(getTintedDrawable(activity, R.drawable.ic_bookmark, R.color.white50))
                        actionBar?.setHomeActionContentDescription(R.string.status_future)
                    }

                    // Top-level destinations show no up button. Clearing the indicator and its
                    // description removes any bookmark set while the movies tab was showing.
                    newFragmentId == R.id.moviesSegmentedTab
                            || newFragmentId == R.id.feedSegmentedTab
                            || newFragmentId == R.id.navigatorSegmentedTab
                            || newFragmentId == R.id.notificationListFragment
                            || newFragmentId == R.id.myUserFragment -> {
                        actionBar?.setDisplayHomeAsUpEnabled(false)
                        actionBar?.setHomeAsUpIndicator(null)
                        actionBar?.setHomeActionContentDescription(null)
                    }

                    else -> {
                        actionBar?.setDisplayHomeAsUpEnabled(true)
                        actionBar?.setHomeAsUpIndicator(getTintedDrawable(activity, R.drawable.ic_arrow_back, R.color.white90))
                        actionBar?.setHomeActionContentDescription(R.string.back)
                    }
                }

                // Detail pages manage their own title visibility, so only other destinations get
                // the title re-enabled and set from the destination's label.
                when (newFragmentId) {
                    R.id.movieFragment,
                    R.id.myUserFragment,
                    R.id.userFragment,
                    R.id.personFragment -> Unit

                    else -> {
                        // A detail page left with its header shown had hidden the title.
                        actionBar?.setDisplayShowTitleEnabled(true)
                        actionBar?.title = destination.label
                    }
                }

                val bottomNavigationView = activity.findViewById<BottomNavigationView>(ViewIds.bottomNavigation)
                // The bottom bar's currently selected item is read before any icons change, so its
                // icon can be reset too.
                val newMenuItem = bottomNavigationView.selectedItemId
                // Order matters: the selected item and the old destination are reset to unselected
                // icons first, and the new destination is marked selected last. Example: going
                // from the feed tab to the movies tab sets feed to plain and then movies to
                // selected, even if the selected item was still feed.
                val menuTabs =
                    listOf(
                        newMenuItem to false,
                        oldFragmentId to false,
                        newFragmentId to true
                    )

                fun getIconRes(menuTab: MenuTab, isSelected: Boolean): Int =
                    if (isSelected)
                        when (menuTab) {
                            MenuTab.Movies        -> R.drawable.ic_tabbar_movies_selected
                            MenuTab.Feed          -> R.drawable.ic_tabbar_feed_selected
                            MenuTab.Navigator     -> R.drawable.ic_tabbar_navigator_selected
                            MenuTab.Notifications -> R.drawable.ic_tabbar_notifications_selected
                            MenuTab.Profile       -> R.drawable.ic_tabbar_profile_selected
                        }
                    else menuTab.segment.iconRes

                for ((menuId, isSelected) in menuTabs) {
                    // Ids that are not menu items, such as a detail page, find no item and are
                    // skipped. A missing previous id is looked up as 0.
                    val item = bottomNavigationView.menu.findItem(menuId ?: 0)
                    val menuTab = MenuTab.fromMenuItem(item)
                    if (item != null && menuTab != null) {
                        val iconId = getIconRes(menuTab, isSelected && menuId == item.itemId)
                        item.setIcon(iconId)
                    }
                }

                // Stored last, so the next change sees this destination as its old one;
                // WindowInsetsPaddingListener also reads this value. invalidateOptionsMenu then
                // has the options menu rebuilt for the new destination.
                activity.currentDestinationId = newFragmentId
                activity.invalidateOptionsMenu()
            }
        }
    }

}
