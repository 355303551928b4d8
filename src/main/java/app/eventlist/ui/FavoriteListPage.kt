package app.eventlist.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.di.ServiceLocator
import app.items.Event
import app.lists.MovieRowSection
import app.model.User
import app.movie.ui.FullCastSectionItem
import app.ui.Logger
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.domain.entities.PersonListItem

/**
 * Renders one favorite-list page in one of three ways: a movie row, a person row, or nothing after
 * logging an error.
 */
class FavoriteListPage(
    val lists: List<Pair<String, List<Event>>>,
    val title: String,
    val navController: NavController,
    val userState: MutableState<User>,
    val context: Context,
) : (Int, Composer, Int) -> Unit {
    override fun invoke(page: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // If the caller gave no flags for page, it is compared now, so turning to a new page
        // re-runs the body.
        if (dirty and 6 == 0) {
            dirty = dirty or if (composer.changed(page)) 4 else 2
        }
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            // page must be a valid index into lists. The pager's page count has to match
            // lists.size.
            val items = lists[page].second
            // A section header exists only when the first item is a FullCastSectionItem. Its title
            // is replaced by this page's title.
            val first = items.firstOrNull() as? FullCastSectionItem
            val section = if (first != null) {
                FullCastSectionItem(first.movieId, title, first.movieTitle, first.isHighlighted)
            } else {
                null
            }
            val navController = navController
            val userState = userState
            // Example: if the first 15 items are all movies, the movie row is used even when item
            // 16 is a person.
            val leadingItems = items.take(15)
            // Only the first 15 items decide whether the page shows movies or persons.
            if (!leadingItems.isEmpty() && !leadingItems.all { it is MovieListItem }) {
                val checkedItems = items.take(15)
                // If the leading items are neither all movies nor all persons, the page logs an
                // error and renders nothing.
                if (!checkedItems.isEmpty() && !checkedItems.all { it is PersonListItem }) {
                    // An empty group is still opened and closed, so this branch keeps its own
                    // group key.
                    composer.startReplaceGroup(1874927630)
                    composer.endReplaceGroup()
                    ServiceLocator.get(Logger::class.java)
                        .logError(jn.k_2("Invalid favorite list on page $page, user ${userState.value.id}"))
                    return
                }
                composer.startReplaceGroup(1874844494)
                val modifier = i0.j3_2.d(Modifier, 1.0f)
                    .background((composer.consume(c1.n0_2.a) as c1.l0_2).i(), RectangleShape)
                val contentPadding = PaddingValues(horizontal = 12.5.dp)
                val context = context
                // The person row content is rebuilt whenever any of its five inputs changes.
                val invalid = composer.changedInstance(context) or composer.changedInstance(items) or
                    composer.changedInstance(navController) or composer.changedInstance(section) or composer.changed(userState)
                var content = composer.rememberedValue()
                if (invalid || content === Composer.Empty) {
                    content = FavoritePersonRow(context, items, section, navController, userState)
                    composer.updateRememberedValue(content)
                }
                k0.d_2.b(modifier, null, contentPadding, null, null, null, false, null, content as (LazyListScope) -> Unit, composer, 384, 506)
                composer.endReplaceGroup()
                return
            }
            // An empty page also ends up here, because the person check needs at least one item.
            // It renders a movie row with no movies.
            composer.startReplaceGroup(-2010677817)
            val movies = ArrayList<MovieListItem>()
            // Non-movie items after the first 15 are silently dropped from the row.
            for (item in items) {
                val movie = item as? MovieListItem
                if (movie != null) {
                    movies.add(movie)
                }
            }
            var itemKey = composer.rememberedValue()
            // The key and content-type functions capture nothing that changes, so they are created
            // only once.
            if (itemKey === Composer.Empty) {
                itemKey = c0.j3_2(1)
                composer.updateRememberedValue(itemKey)
            }
            var itemContentType = composer.rememberedValue()
            if (itemContentType === Composer.Empty) {
                itemContentType = MovieItemContentType(0)
                composer.updateRememberedValue(itemContentType)
            }
            val invalidClick = composer.changedInstance(section) or composer.changedInstance(navController) or composer.changed(userState)
            var onMovieClick = composer.rememberedValue()
            if (invalidClick || onMovieClick === Composer.Empty) {
                onMovieClick = FavoriteMovieClick(navController, userState, section)
                composer.updateRememberedValue(onMovieClick)
            }
            // The "more" action depends only on navController.
            val invalidMore = composer.changedInstance(navController)
            var onMoreClick = composer.rememberedValue()
            if (invalidMore || onMoreClick === Composer.Empty) {
                onMoreClick = FavoriteListMoreClick(0, navController)
                composer.updateRememberedValue(onMoreClick)
            }
            MovieRowSection(
                "",
                movies,
                itemKey as Function1<*, *>,
                itemContentType as Function1<*, *>,
                section,
                onMovieClick as Function1<*, *>,
                null,
                0L,
                onMoreClick as Function1<*, *>,
                composer,
                3462,
                192,
            )
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
