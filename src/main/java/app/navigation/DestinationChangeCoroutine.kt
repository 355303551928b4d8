/*
 * Picks the status bar color whenever navigation reaches a new destination. The color is
 * transparent until the auth tour has been viewed, transparent on the listed screens, and
 * otherwise the theme's colorPrimaryDark.
 */
package app.navigation

import app.extension.resolveThemeAttr
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import androidx.navigation.NavDestination

suspend fun MainActivity.destinationChangeCoroutine(destination: NavDestination) {
    // Transparent status bar until the auth tour is seen and on full-bleed screens
    val theme =
        when  {
            // Checked first, so an unviewed tour makes every destination transparent, whatever its
            // id.
            !preferences.authTourViewed.readValue() ->
                getColor(R.color.transparent)
            destination.id in arrayOf(
                R.id.galleryFragment,
                R.id.settingsFragment,
                R.id.movieFragment,
                R.id.personFragment,
                R.id.userFragment,
                R.id.myUserFragment,
                R.id.badgeFragment
            ) ->
                getColor(R.color.transparent)
            else ->
                getColor(resolveThemeAttr(R.attr.colorPrimaryDark, this))
        }

    window.statusBarColor = theme
}
