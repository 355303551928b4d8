/*
 * Composes the paged trivia screen. It feeds the pager flow to PagingList with a remembered scroll
 * state, an error row that retries through onReload, and an empty state that shows nothing. Each
 * loaded item goes through the content mapper from TriviaListContent.
 */
package app.notes

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.paging.PagingData
import app.compose3.PagingList
import app.viewmodel.TriviaViewModel
import kotlinx.coroutines.flow.Flow

@Composable
fun TriviaListScreen(
    pagerFlow: Flow<PagingData<TriviaViewModel.TriviaItem>>,
    onSectionClick: (TriviaViewModel.TriviaItem.SectionHeader, Boolean) -> Unit,
    onUriClick: (String) -> Unit,
    onReload: () -> Unit
) {
    val listState = rememberLazyListState()
    val context = LocalContext.current
    // Keyed on both callbacks and the context, so the mapper is rebuilt only when one of them
    // changes.
    val content = remember(onSectionClick, onUriClick, context) { TriviaListContent(onSectionClick, onUriClick, context).content }
    // A failed load shows the error placeholder as a row of the list; it retries through onReload.
    PagingList(
        pagerFlow = pagerFlow,
        tag = "triviaList",
        state = listState,
        errorContent = { item { SectionItemLambda(onReload).invoke(this) } },
        emptyContent = {},
        itemContent = { index, item, getItem -> content(index, item) { getItem() } }
    )
}
