package movielist

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import app.ui3.DragState
import kotlinx.coroutines.CoroutineScope
import app.model.TrailerItem
import viewmodel.MovieListViewModel.MovieListState

/**
 * Maps a list entry to its key, header flag and content. index is used only by draggable movie and
 * person rows.
 */
class MovieListTabFactory(
    private val onSelect: (MovieListItem) -> Unit,
    private val scope: CoroutineScope,
    private val expanded: MutableState<Boolean>,
    private val onTrailersChange: (TrailerItem) -> Unit,
    private val onFilterOpen: () -> Unit,
    private val onFilterClose: () -> Unit,
    private val onFilterChange: (Any) -> Unit,
    private val context: Context,
    private val onTagClick: (Any) -> Unit,
    private val onUserDirectoryChange: (UserDirectory) -> Unit,
    private val onDirectorySelect: (UserDirectory) -> Unit,
    private val listState: DragState,
    private val showRating: Boolean,
    private val onMovieClick: (MovieListItem) -> Unit,
    private val onMovieLongClick: (MovieListItem) -> Unit,
    private val onMovieRowClick: (MovieListItem) -> Unit,
    private val onPersonClick: (Any) -> Unit,
    private val onPresentationClick: (Any) -> Unit,
    private val onPresentationItemClick: (Any) -> Unit,
    private val onHeaderClick: () -> Unit,
) : (Int, MovieListState?) -> Triple<String?, Boolean, @Composable LazyItemScope.() -> Unit> {

    // Returns the item key, whether it is a section header, and its content
    override fun invoke(
        index: Int,
        item: MovieListState?,
    ): Triple<String?, Boolean, @Composable LazyItemScope.() -> Unit> {
        // Single-instance sections use fixed keys, so a list holding two entries of the same kind
        // would repeat a key, and a lazy list rejects duplicate keys.
        return when (item) {
            is MovieListState.Trailers -> {
                val content: @Composable LazyItemScope.() -> Unit = {
                    TrailersSection(expanded, item, onSelect, onTrailersChange, scope)
                }
                Triple("trailers", false, content)
            }

            is MovieListState.SimpleFilter -> {
                val content: @Composable LazyItemScope.() -> Unit = {
                    SimpleFilterSection(item, onFilterOpen, onFilterClose, scope, expanded, onFilterChange)
                }
                Triple("simpleFilter", false, content)
            }

            is MovieListState.FilterTags -> {
                val content: @Composable LazyItemScope.() -> Unit = {
                    FilterTagsSection(context, expanded, item, onTagClick, scope)
                }
                Triple("filterTags", false, content)
            }

            is MovieListState.UserDirectory -> {
                val content: @Composable LazyItemScope.() -> Unit = {
                    UserDirectorySection(expanded, item, onUserDirectoryChange, onDirectorySelect, scope)
                }
                Triple("userDirectory", false, content)
            }

            is MovieListState.ConnectionTags -> {
                val content: @Composable LazyItemScope.() -> Unit = {
                    ConnectionTagsSection(item, scope)
                }
                Triple("connectionTags", false, content)
            }

            is MovieListState.Movie -> {
                // The type prefix keeps movie, person and section keys apart. For example, id 42
                // gives "movie-42".
                val key = "movie-" + item.movie.id
                val content: @Composable LazyItemScope.() -> Unit = {
                    MovieItemContent(
                        listState, index, showRating, item, context, onMovieClick, scope, expanded,
                        onSelect, onMovieLongClick, onMovieRowClick
                    )
                }
                Triple(key, false, content)
            }

            is MovieListState.MovieRow -> {
                // The key is the printed id list, so ids 1, null, 3 give "movierow-[1, null, 3]".
                // Two rows with the same ids share a key.
                val key = "movierow-" + item.items.map { it?.id }
                val content: @Composable LazyItemScope.() -> Unit = {
                    MovieRowSection(expanded, item, onSelect, scope)
                }
                Triple(key, false, content)
            }

            is MovieListState.Person -> {
                val key = "person-" + item.person.id
                val content: @Composable LazyItemScope.() -> Unit = {
                    PersonListContent(
                        listState, index, showRating, item, context, onMovieClick, scope, expanded,
                        onPersonClick
                    )
                }
                Triple(key, false, content)
            }

            is MovieListState.Section -> {
                // Only section entries are flagged as headers. They are keyed by name, so two
                // sections with one name collide.
                val key = "section-" + item.section.name
                val content: @Composable LazyItemScope.() -> Unit = {
                    SectionHeaderContent(item)
                }
                Triple(key, true, content)
            }

            is MovieListState.Presentation -> {
                val content: @Composable LazyItemScope.() -> Unit = {
                    PresentationHeader(item, expanded, onPresentationClick, onPresentationItemClick, onHeaderClick)
                }
                Triple("presentation-mode-header", false, content)
            }

            is MovieListState.RandomMovie -> {
                val content: @Composable LazyItemScope.() -> Unit = {
                    RandomMovieItem()
                }
                Triple("random-movie", false, content)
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
