/*
 * Adapts an untyped callback result into a badge update on the given notification view model.
 */
package app.viewmodel

import app.model.NotificationList
import com.cytavio.api.cytavio.entities.ApiDataResult

class BadgeUpdateRefAlt(
    val vm: NotificationListViewModel
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        val r = result as ApiDataResult<NotificationList>
        vm.updateBadge(r)
    }
}
