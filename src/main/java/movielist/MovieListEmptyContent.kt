package movielist

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.eventlist.ui.ErrorPlaceholder
import app.eventlist.ui.MovieListError
import com.cytavio.domain.entities.MovieListType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The row a failed first load shows (errorContentBuilder's item): the server error and a retry
 * (ErrorPlaceholder), which runs onAction (the list's reload) in scope.
 */
@Composable
fun MovieListErrorContent(
    error: Throwable,
    type: MovieListType,
    scope: CoroutineScope,
    isOpen: MutableState<Boolean>,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    onAction: suspend CoroutineScope.() -> Unit,
) {
    ErrorPlaceholder(onButtonClick = { scope.launch(block = onAction) })
}

/**
 * The row an empty list shows: MovieListError, the list type's empty title and message with its
 * button (the movie lists, the popular series, or a reload run in scope).
 */
class MovieListEmptyItem(
    private val type: MovieListType,
    private val scope: CoroutineScope,
    private val expanded: MutableState<Boolean>,
    private val onViewMovieListsClick: () -> Unit,
    private val onPopularSeriesClick: () -> Unit,
    private val onReload: suspend CoroutineScope.() -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        listScope.item(key = "emptyContent") {
            MovieListError(type, onViewMovieListsClick, onPopularSeriesClick, { scope.launch(block = onReload) }, Modifier)
        }
    }
}
