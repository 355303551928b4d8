/*
 * Marks notifications as seen for a category through the remote data source and turns the reply
 * into a NotificationList of mapped items, a badge, a total count and a flag for more pages.
 * markSeen passes its arguments by position to doExecute.
 */
package notifications

import app.api.RemoteDataSource
import app.core.UseCase
import app.model.NotificationList
import com.cytavio.api.cytavio.entities.ApiDataResult
import entitymapper.mapNotification

class SetNotificationStatus(private val repository: RemoteDataSource) :
    UseCase<NotificationList>() {

    fun markSeen(categoryId: Int?, callback: (ApiDataResult<NotificationList>) -> Unit) {
        execute(categoryId, "seen", onResult = callback)
    }

    override suspend fun doExecute(vararg params: Any?): NotificationList {
        // A null or non-Int category id becomes null rather than failing; a non-String status
        // throws.
        val categoryId = params[0] as? Int
        val status = params[1] as String
        val entityList = repository.setNotificationStatus(categoryId, status)
        val badge = entityList.badge
        val list = entityList.list.map { it.mapNotification() }
        return NotificationList(
            badge = badge,
            items = ArrayList(list),
            hasMore = entityList.hasMore,
            totalCount = entityList.count
        )
    }
}
