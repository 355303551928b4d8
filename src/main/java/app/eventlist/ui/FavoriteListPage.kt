/*
 * Renders one page of the favorite-list tabs as a horizontal row, picking a person row or a movie
 * row from the kinds of items in that page's list. invoke runs the composer's skip test on the
 * page index and then calls render. render reads lists[page], rebuilds the optional section header
 * with this page's title, and chooses the row type. Remembered callbacks and row content are keyed
 * on the values they capture, so they are rebuilt only when those values change.
 */
package app.eventlist.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.di.ServiceLocator
import app.display.Logger2
import app.lists.MovieRowSection
import app.model.User
import app.movie.ui.FullCastSectionItem
import app.parcel.ParcelableBridge
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.domain.entities.PersonListItem

@OptIn(InternalComposeApi::class)
class FavoriteListPage(
    val lists: List<Pair<String, List<ParcelableBridge>>>,
    val title: String,
    val navController: NavController,
    val userState: State<User>,
    val context: Context,
) : (Int, Composer, Int) -> Unit {
    override fun invoke(page: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 1–2 of changed describe page; when both are 0, its state is unknown, so
        // composer.changed(page) decides: 4 marks it changed, 2 marks it the same.
        if (dirty and 6 == 0) {
            dirty = dirty or if (composer.changed(page)) 4 else 2
        }
        // With the 0 that FavoriteListTabs passes, dirty becomes 2 or 4, the masked value is never
        // 18, and the body runs. Only a caller setting bit 16 with page unchanged (2 | 16 = 18)
        // lets it skip.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            val content: @Composable () -> Unit = { render(page) }
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }

    @Composable
    private fun render(page: Int) {
            // page indexes lists directly, so it must be below lists.size; FavoriteListTabs
            // derives its tab titles from the same list.
            val items = lists[page].second
            // A section header exists only when the list ends with a FullCastSectionItem (the
            // mapper appends it to long lists). Its title is replaced by this page's title.
            val first = items.lastOrNull() as? FullCastSectionItem
            val section = if (first != null) {
                // Only the title is replaced; listId, subtitle and isHighlighted are copied from
                // the trailing item.
                FullCastSectionItem(first.listId, title, first.subtitle, first.isHighlighted)
            } else {
                null
            }
            val navController = navController
            val userState = userState
            val leadingItems = items.take(15)
            // Only the first 15 items decide whether the page shows movies or persons.
            if (!leadingItems.isEmpty() && !leadingItems.all { it is MovieListItem }) {
                val checkedItems = items.take(15)
                // Leading items that are neither all movies nor all persons are reported to
                // Logger2 as a NotImplementedError naming the page and user id, and the page then
                // draws nothing.
                if (!checkedItems.isEmpty() && !checkedItems.all { it is PersonListItem }) {
                    ServiceLocator.get(Logger2::class.java)
                        .exception(NotImplementedError("Invalid favorite list on page $page, user ${userState.value.id}"))
                    return
                }
                val modifier = Modifier.fillMaxWidth(1.0f)
                    .background(MaterialTheme.colorScheme.background, RectangleShape)
                // The row spans the full width on the theme background, with 12.5 dp of horizontal
                // padding.
                val contentPadding = PaddingValues(horizontal = 12.5.dp)
                val context = context
                // The row content is rebuilt only when context, items, navController, section or
                // userState changes; the full item list, not just the first 15, is passed on.
                val content = remember(context, items, navController, section, userState) {
                    PersonRowContent(context, items, section, navController, userState)
                }
                LazyRow(modifier, contentPadding = contentPadding, content = content)
                return
            }
            // Every MovieListItem in the whole list is kept and anything else is dropped; e.g. 18
            // entries with 3 non-movies after the 15th give 15 movies.
            val movies = ArrayList<MovieListItem>()
            for (item in items) {
                val movie = item as? MovieListItem
                if (movie != null) {
                    movies.add(movie)
                }
            }
            // The content-type function captures nothing that changes, so it is created only once.
            val itemContentType = remember { MovieListItemFilter(0) }
            // The movie-click action depends only on section, navController and userState, so it
            // survives recompositions that change other values.
            val onMovieClick = remember(section, navController, userState) {
                CreateDirectoryAction(navController, userState, section)
            }
            val onMoreClick = remember(navController) { ItemCallback(0, navController) }
            // Movies are keyed by id, and the section header, when present, goes to
            // MovieRowSection along with the two click callbacks.
            MovieRowSection(
                "",
                movies,
                { it.id },
                itemContentType,
                section,
                onMovieClick,
                onMoreClick,
            )
    }
}
