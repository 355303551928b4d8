/*
 * Maps a directory list entity into a UserDirectoryList for the view model's owner. Each item is
 * flagged as included when the entity's items map, looked up by the view model's entity type id as
 * a string, contains that item's id. With no entity type, no item is flagged.
 */
package app.viewmodel

import com.cytavio.api.cytavio.entities.UserDirectoryListEntity
import app.model.UserDirectoryList
import entitymapper.mapUserDirectory

class UserDirectoryMapper(
    val vm: UserDirectoryListViewModel,
) : (UserDirectoryListEntity) -> UserDirectoryList {
    override fun invoke(result: UserDirectoryListEntity): UserDirectoryList {
        val r = result
        val ownerId = vm.ownerId

        val activityId = vm.entityType?.id
        // Holds either zero ids or one id.
        val activityIds = listOfNotNull(activityId)

        val list = r.list.mapNotNull { item ->
            val isIncluded = activityIds.any { aid ->
                r.items?.get(aid.toString())?.contains(item.id) == true
            }
            item.mapUserDirectory(
                ownerId,
                isIncluded,
                null
            )
        }
        return UserDirectoryList(
            items = list,
            hasMore = false,
            totalCount = r.count ?: r.list.size
        )
    }
}
