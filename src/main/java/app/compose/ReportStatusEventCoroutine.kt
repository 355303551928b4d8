/*
 * Runs the report step through a RepoResultUseCase built on the located RemoteDataSource, then
 * records the event id as reported.
 */
package app.compose

import app.api.RemoteDataSource
import app.core.RepoResultUseCase
import app.eventlist.ui.UserStatusEvent
import app.di.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ReportStatusEventCoroutine(event: UserStatusEvent) {
    RepoResultUseCase(ServiceLocator.get(RemoteDataSource::class.java)) { _: Any? -> event.event }
        .getResult { dataSource -> LoadEventIdCoroutine(dataSource, event) }
    // This runs only after getResult returns, so an exception from the report step skips saving
    // the id.
    withContext(Dispatchers.IO) {
        SaveReportedEventIdsCoroutine(event)
    }
}
