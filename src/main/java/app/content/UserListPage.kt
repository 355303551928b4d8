/*
 * Shows a paged user list by handing PagingList the pager flow, a fixed tag and three content
 * renderers. Each renderer is remembered against the inputs it captures, so it is rebuilt only
 * when those inputs change.
 */
package app.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.paging.PagingData
import app.compose3.PagingList
import app.viewmodel.UserListViewModel
import kotlinx.coroutines.flow.Flow

object UserListPage {

    @Composable
    fun showUserList(
        pagerFlow: Flow<PagingData<UserListViewModel.UserListItem>>,
        selectedId: Int?,
        highlighted: Boolean,
        navController: NavController,
        onReload: () -> Unit
    ) {
        // The error and empty renderers both capture only onReload. The item renderer is keyed on
        // selectedId, highlighted and navController, so a new selection gives a new renderer.
        PagingList(
            pagerFlow = pagerFlow,
            tag = "userList",
            errorContent = remember(onReload) { PagingErrorContent(onReload) },
            emptyContent = remember(onReload) { PagingListLambda(0, onReload) },
            itemContent = remember(selectedId, highlighted, navController) {
                UserListItemRenderer(selectedId, highlighted, navController)
            }
        )
    }
}
