/*
 * Renders CollectionItem with a click bound to this collection, then calls the third callback.
 */
package app.collections

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.cytavio.kinoriumapp.domain.entities.Collection

// onClick is invoked every time the item is composed
@Composable
fun LazyItemScope.CollectionItemContent(
    item: Collection,
    onItemClick: (Collection) -> Unit,
    onClick: () -> Any?
) {
    CollectionItem(
        item,
        remember(onItemClick, item) { { onItemClick(item) } }
    )
    onClick()
}
