/*
 * Pads the view it is attached to so content clears the system bars, the bottom navigation and the
 * action bar. The amounts depend on which destination the activity last recorded in
 * currentDestinationId.
 */
package app.navigation

import android.view.View
import androidx.core.view.WindowInsetsCompat
import app.extension.getActionBarHeight
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R

class WindowInsetsPaddingListener(
    private val activity: MainActivity
) : androidx.core.view.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // getDimension returns pixels and toInt truncates any fraction. Example: a 168 px bar and
        // a 126 px system bottom inset give 294 px of bottom padding.
        val bottomNavigationViewHeight = activity.resources
            .getDimension(R.dimen.design_bottom_navigation_height)
            .toInt()
        val currentFragmentId = activity.currentDestinationId
        val bottomPadding = when {
            // Gallery and badge pages hide the bottom bar, so only the system inset is kept.
            currentFragmentId == R.id.galleryFragment || currentFragmentId == R.id.badgeFragment ->
                insets.systemWindowInsetBottom
            else ->
                bottomNavigationViewHeight + insets.systemWindowInsetBottom
        }

        val topPadding = when {
            // These pages draw under the app bar, so they get no top padding. Photos and search
            // results clear only the status bar, and every other page also clears the action bar's
            // height.
            currentFragmentId == R.id.galleryFragment
                    || currentFragmentId == R.id.settingsFragment
                    || currentFragmentId == R.id.movieFragment
                    || currentFragmentId == R.id.personFragment
                    || currentFragmentId == R.id.userFragment
                    || currentFragmentId == R.id.myUserFragment
                    || currentFragmentId == R.id.badgeFragment
            -> 0

            currentFragmentId == R.id.photosFragment
                    || currentFragmentId == R.id.searchResultsFragment
            -> insets.systemWindowInsetTop

            else -> insets.systemWindowInsetTop + getActionBarHeight(activity)
        }

        view.setPadding(view.paddingLeft, topPadding, view.paddingRight, bottomPadding)
        // The insets are returned unchanged, not consumed, so they still reach whatever uses them
        // next.
        return insets
    }

}
