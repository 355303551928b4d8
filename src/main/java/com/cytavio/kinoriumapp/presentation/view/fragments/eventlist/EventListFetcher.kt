/*
 * Fetches pages of the event list from ApiService through a RepoResultUseCase that maps each
 * EventListEntity into an EventList with mapEventList. Each action is launched in the view model's
 * scope and builds its request from that view model's list type, user id, current filter state and
 * own-list flag. The inherited count and pageSize fill the final two request arguments. The
 * companion offers a one-off fetch that reads no view model state.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.eventlist

import androidx.lifecycle.viewModelScope
import app.api.ApiService
import com.cytavio.api.cytavio.entities.EventListEntity
import com.cytavio.domain.entities.PresentationMode
import com.cytavio.kinoriumapp.App
import com.cytavio.kinoriumapp.domain.entities.EventListType
import app.core.RepoResultUseCase
import entitymapper.mapEventList
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.model.EventList
import org.koin.java.KoinJavaComponent.get
import app.ui3.CountingSubscriptionAction
import app.viewmodel.EventListViewModel

class EventListFetcher(private val model: EventListViewModel): CountingSubscriptionAction<ApiService, EventListEntity, EventList>(RepoResultUseCase(get<ApiService>(ApiService::class.java), ::mapEventList)) {
    /**
     * Page size sent with every paged request, next to the inherited count.
     */
    val pageSize = 25

    companion object {
        /**
         * Suspends until a single result arrives, passing zero as the user id and in both paging
         * positions, with sort reversal off.
         */
        suspend fun executeOnce(type: EventListType, queryParams: List<Pair<String, Any?>>, presentationMode: PresentationMode) =
            RepoResultUseCase(get<ApiService>(ApiService::class.java), ::mapEventList).getResult {
                it.getEventList(type.requestKey, type == EventListType.ANONYMOUS, type == EventListType.FRIEND, 0, queryParams, presentationMode.requestKey, false, true, 0, 0)
            }
    }

    /**
     * Filter state is read when the job starts, so a filter change only reaches requests launched
     * after it.
     */
    override fun createAction(): Job = model.viewModelScope.launch {
        repository.getResult {
            it.getEventList(model.listType.requestKey, model.listType == EventListType.ANONYMOUS, model.listType == EventListType.FRIEND, model.userId, model.filterState.value.filter.query(get<App>(App::class.java)), model.filterState.value.presentationMode.requestKey, model.filterState.value.isReversedSort, model.ownList, count, pageSize)
        }
    }
}
