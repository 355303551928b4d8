package app.viewmodel

import com.cytavio.api.cytavio.entities.UserDirectoryListEntity
import entitymapper.mapUserDirectory
import th.UserDirectoryList

class UserDirectoryMapper(
    val vm: UserDirectoryListViewModel,
) : (Any) -> Any {
    override fun invoke(result: Any): Any {
        val r = result as UserDirectoryListEntity
        val ownerId = vm.ownerId

        // With no entityType the id list is empty, so every directory is marked as not included.
        val activityId = vm.entityType?.id
        val activityIds = listOfNotNull(activityId)

        val list = r.list.mapNotNull { item ->
            val isIncluded = activityIds.any { aid ->
                r.items?.get(aid.toString())?.contains(item.id) == true
            }
            mapUserDirectory(
                item = item,
                ownerId = ownerId,
                isIncluded = isIncluded,
                null
            )
        }
        // hasMore is always false here. totalCount falls back to the list size when count is null.
        return UserDirectoryList(
            list = list,
            hasMore = false,
            totalCount = r.count ?: r.list.size
        )
    }
}
