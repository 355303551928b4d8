/*
 * Builds navigation destination content that ignores its back stack entry and shows the user
 * search result screen with the given controller.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

internal fun SettingsNavLambda(navController: NavController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        SearchUserResultScreen(navController)
    }
