package app.movie.ui

import android.content.Context
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.domain.entities.MovieRelation
import ui.list.ListSection
import app.navigation.Navigator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope

class MovieRelationsContent(
    private val context: Context,
    private val events: Navigator,
    private val movieState: MutableState<Movie>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Each relation pair gives one title string, so the section has one row per entry in
        // relations, in the same order.
        val relationItems =
            movieState.value.relations.map { (relation: MovieRelation, args: List<*>) ->
                relation.title(context, args)
            }

        // The state object itself is passed on, not its current value.
        ListSection(items = relationItems, content = RelationsListRunner(events, movieState))
    }
}
