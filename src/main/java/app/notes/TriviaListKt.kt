package app.notes

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.compose3.PagingLazyColumn
import app.viewmodel.TriviaViewModel
import kotlinx.coroutines.flow.Flow

@Composable
fun TriviaListScreen(
    pagerFlow: Flow<TriviaViewModel.TriviaItem>,
    onSectionClick: (TriviaViewModel.TriviaItem.SectionHeader, Boolean) -> Unit,
    onUriClick: (String) -> Unit,
    onReload: () -> Unit
) {
    val listState = rememberLazyListState()
    val context = LocalContext.current
    // Refresh errors show a standalone placeholder. Append errors are emitted as a list item. Both
    // retry through onReload.
    PagingLazyColumn(
        pagerFlow = pagerFlow,
        key = "triviaList",
        state = listState,
        refreshErrorContent = { ErrorPlaceholder(onRetry = onReload) },
        appendErrorContent = { item { SectionItemLambda(onReload).invoke(this) } },
        itemContent = remember(onSectionClick, onUriClick, context) {
            // Keyed on the callbacks and context, so the content lambda is rebuilt only when one
            // of them changes, not on every recomposition.
            TriviaListContent(onSectionClick, onUriClick, context).content
        }
    )
}
