package app.eventlist

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import app.auth4.UserManager
import app.compose3.PagingItems
import app.viewmodel.EventListViewModel.ListItem
import com.cytavio.domain.entities.PresentationMode
import com.cytavio.kinoriumapp.domain.entities.StatusEvent

/**
 * The paged rows of an event list: the loading, error or empty item while there are no rows,
 * otherwise one row per item drawn by PagingItemRenderer for the presentation mode (events of
 * the signed-in user can be dragged away and handed to onEventDelete).
 */
fun LazyListScope.eventListItems(
    itemProvider: LazyPagingItems<ListItem>,
    eventItems: UserManager,
    navController: NavController,
    listKey: (LazyListScope, Boolean) -> Unit,
    itemHandler: (LazyListScope, Throwable) -> Unit,
    itemAction: (LazyListScope) -> Unit,
    presentationMode: PresentationMode,
    context: Context,
    onEventDelete: (StatusEvent) -> Unit
) {
    val renderer = PagingItemRenderer(eventItems, presentationMode, onEventDelete, navController)
    PagingItems(itemProvider, "eventList", emptyList(), false, listKey, itemHandler, itemAction) { index, item, get ->
        renderer(this, index, item) { get() }
    }
}
