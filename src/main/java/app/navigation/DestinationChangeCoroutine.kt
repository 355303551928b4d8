package app.navigation

import app.extension.resolveThemeAttr
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import f6.s0_2

suspend fun MainActivity.destinationChangeCoroutine(destination: s0_2) {
    // Transparent status bar until the auth tour is seen and on full-bleed screens
    val theme =
        when  {
            // This check runs first, so every destination stays transparent until authTourViewed
            // is set.
            !getPreferences().authTourViewed.readValue() ->
                getColor(R.color.transparent)
            destination.o.e in arrayOf(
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

    // Runs on every destination change, so each screen replaces the colour set by the previous
    // one.
    window.statusBarColor = theme
}
