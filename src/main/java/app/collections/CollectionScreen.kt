/*
 * Shows collections either as a paged list fed by a Flow of PagingData or as a plain lazy column
 * built from an already loaded list. The paged version remembers its error, empty and item
 * builders, so each is rebuilt only when its callback changes.
 */
package app.collections

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.PagingData
import com.cytavio.kinoriumapp.domain.entities.Collection
import com.cytavio.kinoriumapp.domain.entities.CollectionList
import kotlinx.coroutines.flow.Flow
import app.compose3.PagingList

@Composable
fun CollectionPagerContent(
    pagerFlow: Flow<PagingData<Collection>>,
    onClick: (Collection) -> Unit,
    onReload: () -> Unit
) = PagingList(
    pagerFlow = pagerFlow,
    tag = "collectionList",
    errorContent = remember(onReload) { ErrorContent(onReload) },
    emptyContent = remember(onReload) { PagingContentHandler(onReload) },
    itemContent = remember(onClick) { CollectionItemBuilder(onClick) }
)

@Composable
fun CollectionListContent(
    list: CollectionList?,
    onClick: (Collection) -> Unit
) = LazyColumn {
    // A null list or null items renders an empty column; item ids are the lazy keys, so they must
    // be unique within the list.
    items(list?.items.orEmpty(), key = { it.id }) { CollectionItem(it) { onClick(it) } }
}
