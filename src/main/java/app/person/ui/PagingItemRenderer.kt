/*
 * Adds one paging entry to a LazyListScope, choosing the composable by PersonListItem subtype. The
 * amplua list header becomes one plain item, each amplua header becomes a sticky header, and each
 * person becomes a footer row. The scope, list state and click callback come from the constructor.
 * The retry callback comes with each call and is passed to every branch.
 */
package app.person.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import app.model.Person
import app.viewmodel.PersonListViewModel.PersonListItem

class PagingItemRenderer(
    val scope: CoroutineScope,
    val lazyState: LazyListState,
    val onPersonClick: (Person) -> Unit
) : (LazyListScope, Int, PersonListItem, () -> Unit) -> Unit {

    override fun invoke(
        lazyListScope: LazyListScope,
        idx: Int,
        item: PersonListItem,
        onRetry: () -> Unit
    ) {
        when (item) {
            is PersonListItem.AmpluaListHeader -> {
                // The fixed key "ampluaList" allows only one such header in the list, because lazy
                // list keys must be unique.
                lazyListScope.item(key = "ampluaList") {
                    PersonListItemsContent(
                        personState = item,
                        coroutineScope = scope,
                        listState = lazyState,
                        onReload = onRetry
                    )(this)
                }
            }
            is PersonListItem.AmpluaHeader -> {
                // The key is built from the title alone, so amplua headers need distinct titles to
                // keep keys unique.
                lazyListScope.stickyHeader(key = "amplua-${item.title}") {
                    PersonListStickyHeader(
                        personState = item,
                        onReload = onRetry
                    )(this, it)
                }
            }
            is PersonListItem.PersonItem -> {
                val person = item.item
                val ampluaType = person.amplua.firstOrNull()
                // The key joins the first amplua's type with the person id, so a person with no
                // amplua gives "person-null-42" for id 42. The same person under different first
                // amplua types gets different keys.
                lazyListScope.item(key = "person-${ampluaType?.type}-${person.id}") {
                    PersonListFooter(
                        personState = item,
                        onClick = onPersonClick,
                        onReload = onRetry,
                    )(this)
                }
            }
        }
    }
}
