/*
 * Links each bottom-bar FragmentSegment to its menu item id, tab icon and optional sign-in prompt
 * text, and finds the segment for a selected MenuItem by comparing item ids.
 */
package app.model

import android.view.MenuItem
import com.cytavio.kinoriumapp.R
import segment.FragmentSegment

fun FragmentSegment.Companion.fromMenuItem(item: MenuItem?): FragmentSegment? {
    // Scans every segment in turn and returns the first match; a null item never matches, so the
    // function then returns null.
    FragmentSegment.values().asList().forEach {
        if (item?.itemId == it.menuId) return it
    }

    return null
}

val FragmentSegment.iconRes
    get() = when (this) {
        FragmentSegment.MOVIES -> R.drawable.ic_tabbar_movies
        FragmentSegment.FEED -> R.drawable.ic_tabbar_feed
        FragmentSegment.DISCOVERY -> R.drawable.ic_tabbar_navigator
        FragmentSegment.NOTIFICATION -> R.drawable.ic_tabbar_notifications
        FragmentSegment.PROFILE -> R.drawable.ic_tabbar_profile
    }

val FragmentSegment.menuId
    get() = when (this) {
        FragmentSegment.MOVIES -> R.id.moviesSegmentedTab
        FragmentSegment.FEED -> R.id.feedSegmentedTab
        FragmentSegment.DISCOVERY -> R.id.navigatorSegmentedTab
        FragmentSegment.NOTIFICATION -> R.id.notificationListFragment
        FragmentSegment.PROFILE -> R.id.myUserFragment
    }

val FragmentSegment.accessoryTitleRes
    get() = when (this) {
        // Only these two segments have a prompt; every other one yields null, so the property is
        // nullable.
        FragmentSegment.NOTIFICATION -> R.string.sign_in_to_view_notifications
        FragmentSegment.PROFILE -> R.string.sign_in_to_view_your_profile
        else -> null
    }
