package app.collections

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.cytavio.kinoriumapp.domain.entities.Collection
import com.cytavio.kinoriumapp.domain.entities.CollectionList

/**
 * One page of the collections pager: the category's collections, one row each.
 */
@Composable
fun CollectionListContent(collectionsList: CollectionList, onClick: (Collection) -> Unit) {
    val itemBuilder = remember(onClick) { CollectionItemBuilder(onClick) }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        collectionsList.items.forEachIndexed { index, item -> itemBuilder(this, index, item) {} }
    }
}
