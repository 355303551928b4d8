package app.collections

import androidx.compose.foundation.lazy.LazyListScope

internal class PagingContentHandler(private val onClick: () -> Unit) :
    Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // The key is fixed and must stay unique within the list.
        scope.item(key = "emptyContent") {
            EmptyContentItem(onClick)
        }
    }
}
