/*
 * Loads notifications for the paging base class and keeps an unread badge count in badgeState.
 * Each load maps the repository entity into a NotificationList, rewraps it as a success or a
 * failure, and feeds its badge to updateBadge. A click on a notification navigates by its deep
 * link and then marks it seen, and the result of that call updates the badge the same way.
 */
package app.viewmodel

import app.api.RemoteDataSource
import app.core.RepoResultUseCase
import app.model.Notification
import app.model.NotificationList
import app.ui3.DeepLinkResolver
import app.ui3.DeepLinkResolver.NavTarget
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.api.cytavio.entities.NotificationListEntity
import com.cytavio.domain.entities.EntityType
import androidx.navigation.NavController
import entitymapper.mapNotification
import kotlinx.coroutines.flow.MutableStateFlow
import notifications.SetNotificationStatus

class NotificationListViewModel(
    val repo: RemoteDataSource,
    val resolver: DeepLinkResolver
) : PagingViewModel<Notification>() {

    /**
     * Copies the badge, the mapped items (in a new ArrayList), the hasMore flag and the count.
     */
    val useCaseGetList =
        RepoResultUseCase<RemoteDataSource, NotificationListEntity, NotificationList>(repo) { entity ->
            NotificationList(entity.badge, ArrayList(entity.list.map { it.mapNotification() }), entity.hasMore, entity.count)
        }

    val setNotificationStatus by lazy { SetNotificationStatus(repo) }
    /**
     * Holds 0 until some result reaches updateBadge.
     */
    val badgeState = MutableStateFlow(0)

    override suspend fun load(page: Int): ApiDataResult<NotificationList> {
        val apiResult = useCaseGetList.getResult {
            it.getNotificationList(true)
        }
        val result: ApiDataResult<NotificationList>
        // A success with null data still becomes a failure carrying the original error.
        if (apiResult.isSuccess && apiResult.data != null) {
            result = ApiDataResult.success(apiResult.data as NotificationList)
        } else {
            result = ApiDataResult.failure(apiResult.error)
        }
        updateBadge(result)
        return result
    }

    /**
     * The fetched result is discarded, so the badge is not updated here, and invalidate runs only
     * after the fetch returns.
     */
    suspend fun unsafeReload() {
        useCaseGetList.getResult {
            it.getNotificationList(false)
        }
        invalidate()
    }

    fun onNotificationClick(notification: Notification, navigator: NavController) {
        val uri = notification.url
        val destination = DeepLinkResolver.toDestination(EntityType.fromUri(uri, null))
        // Other kinds of target leave the notification unmarked and the badge unchanged.
        if (destination is NavTarget.NavDestination) {
            // navigate according to destination
            navigator.navigate(destination.action)
            // mark notification as seen
            setNotificationStatus.markSeen(notification.id) {
                updateBadge(it)
            }
        }
    }

    fun updateBadge(apiResult: ApiDataResult<NotificationList>) {
        val res: Int
        if (apiResult.isSuccess && apiResult.data != null) {
            res = apiResult.data!!.badge
        } else {
            apiResult.error
            // A 403 clears the badge, while any other failure keeps the current count, e.g. 5
            // stays 5 after a 500.
            if (apiResult.resultCode == 403)  {
                res = 0
            } else {
                res = badgeState.value
            }
        }
        badgeState.value = res
    }
}
