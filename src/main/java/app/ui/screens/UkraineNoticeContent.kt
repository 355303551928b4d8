/*
 * Shows a route that gives NoticeBanner a visibility flag from the region's country code and two
 * objects built from navController. Both objects are remembered per navController, so
 * recompositions reuse them.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.region.CountryCode
import app.region.RegionInfo

class UkraineNoticeContent(
    private val country: RegionInfo,
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // True for every country code except UKRAINE. It is recomputed on each composition from
        // the RegionInfo passed to the constructor.
        val showNotice = country.countryCode != CountryCode.UKRAINE
        val navControllerHolder = remember(navController) {
            NavigatorHolder(navController)
        }

        // Like the holder above, this is rebuilt only when a different navController arrives.
        val onDismissHolder = remember(navController) {
            NavControllerCallback(0, navController)
        }
        NoticeBanner(showNotice, navControllerHolder, onDismissHolder)
    }
}
