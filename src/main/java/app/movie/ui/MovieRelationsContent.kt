/*
 * Draws the related-movies section for the movie in movieState as one lazy list item.
 */
package app.movie.ui

import android.content.Context
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.domain.entities.MovieRelation
import ui.list.ListSection
import androidx.navigation.NavController
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.lazy.LazyItemScope

class MovieRelationsContent(
    private val context: Context,
    private val events: NavController,
    private val movieState: State<Movie>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Each relation entry is split into its relation and its movie list, and the relation's
        // title is built from both using the Context.
        val relationItems =
            movieState.value.relations.map { (relation: MovieRelation, args: List<MovieListItem>) ->
                relation.title(context, args)
            }

        // Each section page is drawn by a new RelationsListRunner that shares the same
        // NavController and movie state.
        ListSection(items = relationItems) { page -> RelationsListRunner(events, movieState).invoke(page, currentComposer, 0) }
    }
}
