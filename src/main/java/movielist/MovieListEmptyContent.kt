package movielist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.extension.emptyMessageResource
import app.extension.emptyTitleResource
import com.cytavio.domain.entities.MovieListType
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The row a failed first load shows (errorContentBuilder's item): the message and a retry, which
 * runs onAction (the list's reload) in scope.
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
    Column(
        modifier = Modifier.fillMaxWidth().padding(25.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.movie_list_load_error),
            style = MaterialTheme.typography.subtitle1,
            textAlign = TextAlign.Center
        )
        TextButton(onClick = { scope.launch(block = onAction) }) {
            Text(stringResource(R.string.movie_list_retry))
        }
    }
}

/**
 * The row an empty list shows: the list type's empty title and message.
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
            Column(
                modifier = Modifier.fillMaxWidth().padding(25.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                type.emptyTitleResource()?.let {
                    Text(
                        text = stringResource(it),
                        style = MaterialTheme.typography.subtitle1,
                        textAlign = TextAlign.Center
                    )
                }
                type.emptyMessageResource()?.let {
                    Text(
                        text = stringResource(it),
                        style = MaterialTheme.typography.body2,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
