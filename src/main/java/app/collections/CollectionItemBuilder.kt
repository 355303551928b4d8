/*
 * Turns a four-argument callback into a lazy-list entry. A non-null collection adds one item keyed
 * "collection-<id>" that renders CollectionItemContent, and a null item adds nothing.
 */
package app.collections

import androidx.compose.foundation.lazy.LazyListScope
import com.cytavio.kinoriumapp.domain.entities.Collection

class CollectionItemBuilder(private val onItemClick: (Collection) -> Unit) :
    Function4<LazyListScope, Int, Collection?, () -> Any?, Unit> {
    override fun invoke(scope: LazyListScope, index: Int, item: Collection?, localContext: () -> Any?) {
        item?.let {
            scope.item(key = "collection-${item.id}") {
                CollectionItemContent(
                    item,
                    onItemClick,
                    localContext
                )
            }
        }
    }
}
