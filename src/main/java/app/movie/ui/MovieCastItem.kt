/*
 * Renders a movie's cast block inside a lazy list, reading the collapse preference and the current
 * movie from state. It builds two memoized inputs for CastSection: the main actors list with a
 * trailing link entry, and the rest of the cast grouped into role sections with a final full-cast
 * link. Both are recomputed only when the movie or context changes, and the click handler is kept
 * across recompositions for the same navigator and movie state.
 */
package app.movie.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.person.rememberPreferences
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.preferences.Preferences

class MovieCastItem(
    private val preferences: Preferences,
    private val context: Context,
    private val navigator: NavController?,
    private val movieState: State<Movie>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val shortCasts = rememberPreferences(
            preferences.castIsCollapsed
        )
        val movie = movieState.value
        val actors = movieState.value
        // The actor list always ends with a FullCastSectionItem labelled with the all-actors
        // string and carrying the movie id and title; its last argument is true, unlike the
        // full-cast entry built below.
        val actorSection = remember(movie, context) {
            val fullActors = CastSectionItem(
                "",
                actors.actors + FullCastSectionItem(
                    actors.id,
                    context.getString(R.string.all_actors),
                    actors.title,
                    true
                )
            )
            fullActors
        }
        // Groups restOfCast by the first amplua title, merging only adjacent members. Roles A, A,
        // B, A give three sections: A(2), B(1), A(1). A member with no amplua gets title "", so
        // adjacent such members share one section.
        val castSections = remember(movie, context) {
            var sections: List<CastSectionItem> = emptyList()
            for (item in actors.restOfCast) {
                // consecutive cast members with the same role share one section
                if (
                    sections.isNotEmpty()
                    &&
                    sections.lastOrNull()?.title == (item.amplua.firstOrNull()?.title ?: "")
                ) {
                    // Replaces the last section with a copy holding the extra member; the list is
                    // rebuilt rather than mutated, so each step produces new lists.
                    sections = sections.slice(0..<sections.size - 1) + CastSectionItem(
                        sections.last().title,
                        sections.last().items + item
                    )
                    continue
                }
                sections = sections + CastSectionItem(
                    item.amplua.firstOrNull()?.title ?: "",
                    listOf(item)
                )
            }
            // The full-cast link is appended only when restOfCast produced at least one section,
            // so a movie with no further cast gets no trailing entry.
            if (sections.isNotEmpty()) {
                sections = sections + CastSectionItem(
                    "",
                    listOf(
                        FullCastSectionItem(
                            actors.id,
                            context.getString(R.string.full_cast),
                            actors.title,
                            false
                        )
                    )
                )
            }
            sections
        }
        CastSection(
            collapse = shortCasts,
            actors = actorSection,
            castSections = castSections,
            onActionItemClick = remember(navigator, movieState) {
                CastItemAction(
                    navigator,
                    movieState
                )
            }
        )
    }
}
