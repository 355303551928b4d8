package app.menu

import android.view.MenuItem
import app.model.fromMenuItem
import segment.FragmentSegment

/**
 * The bottom navigation's tabs as the destination listener names them, one per FragmentSegment.
 */
enum class MenuTab(val segment: FragmentSegment) {
    Movies(FragmentSegment.MOVIES),
    Feed(FragmentSegment.FEED),
    Navigator(FragmentSegment.DISCOVERY),
    Notifications(FragmentSegment.NOTIFICATION),
    Profile(FragmentSegment.PROFILE);

    companion object {
        /**
         * The tab of the item's segment; null for a null item or an id that is no tab.
         */
        fun fromMenuItem(item: MenuItem?): MenuTab? {
            val segment = FragmentSegment.fromMenuItem(item) ?: return null
            return values().first { it.segment == segment }
        }
    }
}
