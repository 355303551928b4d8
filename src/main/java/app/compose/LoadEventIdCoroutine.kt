/*
 * Reports the nested event id through the data source and returns the call's result unchanged.
 */
package app.compose

import app.api.RemoteDataSource
import app.eventlist.ui.UserStatusEvent

suspend fun LoadEventIdCoroutine(dataSource: RemoteDataSource, event: UserStatusEvent): Any? {
    return dataSource.reportEvent(event.event.event.id)
}
