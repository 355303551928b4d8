/*
 * Displays the friends screen for one import source taken from the route's "type" argument. It
 * parses that argument, collects the view model's auth and friends flows as Compose state, and
 * passes both to FriendsScreen. While the route is shown, an ImportTypeEffect is tied to the
 * parsed source. It hands the source to onNavigate when it starts and resets the view model when
 * it is disposed.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.auth2.AuthSubmitViewModel2
import app.export.ExportParams
import app.extension.parseExternalType

class ImportRouteContent(
    private val viewModel: AuthSubmitViewModel2,
    private val onNavigate: (ExportParams) -> Unit,
    private val navController: NavController,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        val sourceName = entry.arguments?.getString("type")
        // A missing argument bundle or "type" key is parsed as an empty string, so
        // parseExternalType always receives a non-null value.
        val source = (sourceName ?: "").parseExternalType()
        val viewModel2 = viewModel
        val profile by viewModel2.authState.collectAsState()
        val externalUserRepository = viewModel2.friendsState
        val externalUser by externalUserRepository.collectAsState()

        // Keyed on all three inputs, so recompositions reuse one effect object until the callback,
        // source or view model changes.
        val sourceEffect = remember(onNavigate, source, viewModel2) {
            ImportTypeEffect(onNavigate, source, viewModel2)
        }

        // Only source is the restart key. A new sourceEffect with the same source does not restart
        // the effect. A new source disposes the old effect, which resets the view model, before
        // onNavigate runs with the new source.
        DisposableEffect(source, sourceEffect)

        FriendsScreen(
            profile,
            externalUser, navController
        )
    }

}

/** Connects the source when the page opens; leaving the page resets the view model's states. */
internal class ImportTypeEffect(
    private val onNavigate: (ExportParams) -> Unit,
    private val source: ExportParams,
    private val viewModel: AuthSubmitViewModel2,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // onNavigate runs as soon as the effect enters composition, before the dispose handler is
        // registered.
        onNavigate(source)
        return scope.onDispose { viewModel.reset() }
    }
}
