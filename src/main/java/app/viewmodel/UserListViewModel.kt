/*
 * Pages a user's list of the given type and turns each page into display rows. On another user's
 * following list it inserts EmptyItem and DividerItem markers. Rows are rebuilt from scratch for
 * every page, so these markers depend only on the order within that page.
 */
package app.viewmodel

import android.os.Parcelable
import app.api.RemoteDataSource
import app.auth4.UserManager
import app.core.RepoResultUseCase
import app.paging.PagedList
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.api.cytavio.entities.UserListEntity
import app.model.UserList
import com.cytavio.kinoriumapp.domain.entities.UserListType
import entitymapper.mapUserList
import kotlinx.parcelize.Parcelize

data class UserListViewModel(
    val type: UserListType,
    val userId: Int,
    val query: String?,
    val userRepository: RemoteDataSource,
    val userManager: UserManager
) : PagingViewModel<UserListViewModel.UserListItem>() {

    /**
     * Converts each fetched UserListEntity through the shared UserListMapper before load sees it.
     */
    private val pager3 = RepoResultUseCase(userRepository, UserListMapper.instance)

    override suspend fun load(page: Int): ApiDataResult<PagedList<UserListItem>> {
        val result: ApiDataResult<UserList> =
            pager3.getResult { it.list(type.requestKey, userId, query, page) }
        if (result.isSuccess && result.data != null) {
            val value: UserList = result.data!!
            var items: List<UserListItem> = emptyList()

            // On another user's following list, mutual friends come first after an EmptyItem
            // and a DividerItem separates them from the rest
            value.items.forEach { item ->
                if (type == UserListType.FOLLOWING && userManager.userId != userId) {
                    // Only the first row of page 1 can open the mutual section. For example,
                    // counts [3,1,0,0] give EmptyItem, 3, 1, DividerItem, 0, 0.
                    if (page == 1 && items.isEmpty() && item.mutualFriendCount > 0) {
                        items = items + listOf(UserListItem.EmptyItem, UserListItem.UserItem(item))
                    } else if (!items.isEmpty()) {
                        val lastItem = items.last()
                        val user = lastItem as? UserListItem.UserItem
                        val mutualFriendCount = user?.item?.mutualFriendCount ?: 0
                        // A divider goes at each step from a user with mutual friends to one
                        // without.
                        if (mutualFriendCount > 0 && item.mutualFriendCount == 0) {
                            items = items + listOf(
                                UserListItem.DividerItem,
                                UserListItem.UserItem(item)
                            )
                        } else {
                            items = items + UserListItem.UserItem(
                                item
                            )
                        }
                    } else {
                        // Reached for a page's first row outside page 1. A page 1 ending with
                        // mutual friends and a page 2 starting without them get no divider between
                        // them.
                        items =
                            items + UserListItem.UserItem(item)
                    }
                } else {
                    items = items + UserListItem.UserItem(item)
                }
            }
            // hasMore and totalCount are passed on unchanged, while items may hold the extra
            // marker rows.
            return ApiDataResult.success(
                PagedList(
                    items,
                    value.hasMore,
                    value.totalCount
                )
            )
        }
        // Reached on failure and also on success without data. The result's error is passed on.
        return ApiDataResult.failure(result.error)
    }

    sealed class UserListItem : Parcelable {

        @Parcelize
        class UserItem(val item: app.model.UserListItem) : UserListItem()

        @Parcelize
        object EmptyItem : UserListItem()

        @Parcelize
        object DividerItem : UserListItem()

    }

    class UserListMapper : (UserListEntity) -> UserList {
        override fun invoke(entity: UserListEntity): UserList {
            return mapUserList(entity)
        }

        companion object {
            val instance = UserListMapper()
        }
    }

}
