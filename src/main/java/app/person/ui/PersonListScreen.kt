/*
 * Shows a paged list of person list items. The coroutine scope and lazy list state are remembered
 * across recompositions and shared with the item renderer, so items can drive scrolling of this
 * same list. The error and empty states both receive onReload.
 */
package app.person.ui

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.paging.PagingData
import app.compose3.PagingList
import app.content.PagingListLambda
import app.model.Person
import app.viewmodel.PersonListViewModel
import kotlinx.coroutines.flow.Flow

@Composable
fun PersonListScreen(
    pagerFlow: Flow<PagingData<PersonListViewModel.PersonListItem>>,
    onClick: (Person) -> Unit,
    onReload: () -> Unit
) {

    val coroutineScope = rememberCoroutineScope()

    val listState = rememberLazyListState()

    val itemRenderer = PagingItemRenderer(coroutineScope, listState, onClick)

    PagingList(
        pagerFlow = pagerFlow,
        tag = "personList",
        state = listState,
        errorContent = PagingErrorRenderer(onReload),
        emptyContent = PagingListLambda(1, onReload),
        itemContent = { index, item, getItem -> itemRenderer(this, index, item) { getItem() } }
    )
}
