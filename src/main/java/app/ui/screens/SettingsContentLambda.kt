/*
 * Returns a content lambda taking PaddingValues that hosts the settings navigation graph, starting
 * at settings/overview, on the screen background and filling all available space.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.theme.screenBackground

fun SettingsContentLambda(
    navController: NavHostController,
    contentState: State<(NavGraphBuilder) -> Unit>
): @Composable (PaddingValues) -> Unit = {
    val builder = contentState.value
    NavHost(
        navController = navController,
        startDestination = "settings/overview",
        modifier = Modifier
            .background(MaterialTheme.colorScheme.screenBackground(), RectangleShape)
            .fillMaxSize(),
        builder = builder
    )
}
