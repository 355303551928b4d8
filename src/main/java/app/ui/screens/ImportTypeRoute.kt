/*
 * Navigation destination for one import source. It reads the type argument from the route and
 * matches it to an ImportRequest entry by name. It then shows the import screen for that entry,
 * with a back button drawn over it. The user's external entry for that type is looked up and
 * passed to the screen with the data source and the controller.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.model.ImportRequest
import app.model.User
import util.statusBarHeight
import app.viewmodel2.LoadUserMovieDataViewModel

class ImportTypeRoute(
    private val viewModel: User,
    private val importSource: LoadUserMovieDataViewModel,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // If the route has no type argument, or the value matches no entry, the composable returns
        // early and draws nothing.
        val typeName = entry.arguments?.getString("type") ?: return
        // The comparison is exact and case-sensitive against the enum constant's name.
        val importRequest = ImportRequest.entries.firstOrNull { type ->
            type.name == typeName
        } ?: return
        // Keeps the back button below the status bar
        val topPadding = with(LocalDensity.current) { statusBarHeight(LocalContext.current).toDp() }
        Box {
            // The external lookup is keyed by the enum name, the same string that was matched from
            // the route argument.
            val externalUser = viewModel.external[importRequest.name]
            ImportScreen(
                importRequest,
                externalUser,
                importSource,
                navController
            )
            // The button is declared after ImportScreen in the Box, so it is drawn on top of it.
            // The top padding sits inside the fixed 56 dp height, which pushes the icon down
            // within that square.
            IconButton(
                onClick = { navController.popBackStack() },
                modifier = Modifier
                    .height(56.dp)
                    .aspectRatio(1f)
                    .padding(top = topPadding)
            ) {
                BackIcon()
            }
        }
    }
}
