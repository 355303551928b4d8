/*
 * Renders a movie's keywords as a clickable named list, followed by a 20 dp full-width spacer in
 * the theme background color. Keywords are read from the shared movie state on every composition,
 * so a new Movie value recomposes the list. The click handler is built from the navigator, user
 * manager and context.
 */
package app.movie.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.auth4.UserManager
import com.cytavio.kinoriumapp.domain.entities.Movie

internal class KeywordsSection(
    private val keywordNavigator: NavController?,
    private val keywordRepository: UserManager,
    private val context: Context,
    private val movieState: State<Movie>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val keywords = movieState.value.keywords
        // Keyed on all three collaborators, so the same handler instance survives recompositions
        // and is rebuilt only when one of them changes.
        val onClick = remember(keywordNavigator, keywordRepository, context) {
            NamedItemClickHandler(keywordNavigator, keywordRepository, context)
        }
        NamedList(keywords, onClick)

        // The background is painted as a rectangle across the full width, so the gap takes the
        // screen's background color instead of showing through.
        Spacer(
            modifier = Modifier
                .height(20.dp)
                .background(
                    MaterialTheme.colorScheme
                        .background,
                    RectangleShape
                )
                .fillMaxWidth()
        )
    }
}
