package app.viewmodel

import androidx.paging.PagingSource
import app.auth4.UserManager
import app.di.ServiceLocator
import app.testing.WithStandInServer
import app.viewmodel.UserListViewModel.UserListItem
import com.cytavio.kinoriumapp.domain.entities.UserListType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** A user's followers (the server's `list`) as the user list's view model pages them. */
@RunWith(RobolectricTestRunner::class)
class UserListViewModelTest : WithStandInServer() {

    @Test
    fun listsTheUsersFollowersInTheServersOrder() = runBlocking {
        ServiceLocator.get(UserManager::class.java).login("alice", "alice-pass")
        val model = GlobalContext.get().get<UserListViewModel> { parametersOf(UserListType.FOLLOWER, 1, null) }
        val page = model.pagingSourceFactory().load(PagingSource.LoadParams.Refresh(null, 25, false))
        val items = (page as PagingSource.LoadResult.Page).data
        // Only another user's following list gets header and divider rows.
        assertEquals(listOf(2, 3), items.map { (it as UserListItem.UserItem).item.id })
    }
}
