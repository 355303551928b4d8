/*
 * Fills a LazyColumn with one FilterItemRenderer per pair in items. The key is null, so rows are
 * tracked by position. FilterItemAccessor supplies contentType and returns null for every index,
 * so all rows share one content type.
 */
package app.filter2

import androidx.compose.foundation.lazy.LazyListScope
import com.cytavio.domain.entities.filter.NamedItem

internal class FilterListContent(
    private val items: List<Pair<NamedItem, Boolean>>,
    private val multiSelect: Boolean,
    private val onItemClick: (NamedItem) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(
            count = items.size,
            key = null,
            contentType = FilterItemAccessor(items),
            itemContent = { index ->
                FilterItemRenderer(
                    items = items,
                    multiSelect = multiSelect,
                    onItemClick = onItemClick,
                    index = index,
                )
            },
        )
    }
}
