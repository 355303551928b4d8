/*
 * Turns each entry of the movie list screen into what one lazy list item needs: a string key, a
 * header flag and a composable that passes the row's clicks on to the callbacks held as fields.
 * The content lambdas are only built here; they run when the list composes the row, using the item
 * and index captured at this call.
 */
package movielist

import android.content.Context
import android.os.Parcelable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cytavio.domain.entities.SortType
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import app.model.Person
import app.ui3.DragState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.model.TrailerItem
import viewmodels.MovieListViewModel.ListItem

/**
 * Maps a list entry to its key, header flag and content. index is used only by draggable movie and
 * person rows.
 */
class MovieListItemContent(
    private val onMovieClick: (MovieListItem) -> Unit,
    private val scope: CoroutineScope,
    private val expanded: MutableState<Boolean>,
    private val onTrailerClick: (TrailerItem) -> Unit,
    private val onGenreClick: () -> Unit,
    private val onSortClick: () -> Unit,
    private val onHideWatchedClick: (Boolean) -> Unit,
    private val context: Context,
    private val onFilterChange: (Filter) -> Unit,
    private val onDirectoryClick: (UserDirectory) -> Unit,
    private val onEditDirectoryClick: (UserDirectory) -> Unit,
    private val listState: DragState,
    private val showRating: Boolean,
    private val onDismiss: (Parcelable) -> Unit,
    private val onPlusClick: (MovieListItem) -> Unit,
    private val onCheckEpisodeClick: (MovieListItem) -> Unit,
    private val onPersonClick: (Person) -> Unit,
    private val onPresentationModeClick: (Boolean) -> Unit,
    private val onSortChange: (SortType) -> Unit,
    private val onSortDirectionClick: () -> Unit,
) : (Int, ListItem?) -> Triple<String?, Boolean, @Composable LazyItemScope.() -> Unit> {

    // Returns the item key, whether it is a section header, and its content
    override fun invoke(
        index: Int,
        item: ListItem?,
    ): Triple<String?, Boolean, @Composable LazyItemScope.() -> Unit> {
        // This when is an expression with no else, so it must cover every ListItem subtype; a new
        // subtype will not compile until it gets a branch here.
        return when (item) {
            is ListItem.Movie -> {
                // The type prefix keeps movie, person and section keys apart. For example, id 42
                // gives "movie-42".
                val key = "movie-" + item.movie.id
                // MovieListScaffoldContent is built with the row's values and then invoked on this
                // item scope to draw the row.
                val content: @Composable LazyItemScope.() -> Unit = {
                    MovieListScaffoldContent(
                        listState, index, showRating, item, context, onDismiss, scope, expanded,
                        onMovieClick, onPlusClick, onCheckEpisodeClick
                    )(this)
                }
                Triple(key, false, content)
            }

            is ListItem.Person -> {
                // Person keys follow the movie pattern: person id 7 gives "person-7", which cannot
                // clash with "movie-7".
                val key = "person-" + item.person.id
                val content: @Composable LazyItemScope.() -> Unit = {
                    PersonListContent(
                        listState, index, showRating, item, context, onDismiss, scope, expanded,
                        onPersonClick
                    )
                }
                Triple(key, false, content)
            }

            is ListItem.UserDirectory -> {
                // Both directory clicks launch a coroutine in scope and run their effect inside
                // it, so the click handler itself returns at once.
                val content: @Composable LazyItemScope.() -> Unit = {
                    DirectoryListItem(
                        item.directory,
                        showRating,
                        { scope.launch { UserDirectoryDelayEffect(expanded, onDirectoryClick, item)(this) } },
                        { scope.launch { UserDirectorySelectDelayEffect(expanded, onEditDirectoryClick, item)(this) } }
                    )
                }
                Triple("directory-" + item.directory.id, false, content)
            }

            is ListItem.Trailers -> {
                val content: @Composable LazyItemScope.() -> Unit = {
                    MovieListHeaderContent(expanded, item, onMovieClick, onTrailerClick, scope)
                }
                // Trailers and filter use fixed keys, so the list can hold at most one of each: a
                // lazy list does not allow two items with the same key.
                Triple("trailers", false, content)
            }

            is ListItem.FilterItem -> {
                val content: @Composable LazyItemScope.() -> Unit = {
                    WellaDorSlot(item, onGenreClick, onSortClick, scope, expanded, onFilterChange)(this)
                }
                Triple("filter", false, content)
            }

            is ListItem.Items -> {
                // The click argument is cast to MovieListItem before it reaches onMovieClick; any
                // other type would throw.
                val content: @Composable LazyItemScope.() -> Unit = {
                    MovieListItemsContent(expanded, item, { onMovieClick(it as MovieListItem) }, scope)(this)
                }
                // item.items must not be empty, since first() throws on an empty list; a group
                // whose first entry has id 5 gets the key "items-5".
                Triple("items-" + item.items.first().id, false, content)
            }

            is ListItem.Section -> {
                val content: @Composable LazyItemScope.() -> Unit = { SectionHeaderContent(item) }
                // Only Section entries report true for the header flag; the key comes from the
                // section's name, so two sections with one name would share a key.
                Triple("section-" + item.section.name, true, content)
            }

            // Null entries get no key and empty content, so the lazy list falls back to its own
            // default key.
            null -> {
                val content: @Composable LazyItemScope.() -> Unit = {}
                Triple(null, false, content)
            }
        }
    }
}
