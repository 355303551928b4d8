/*
 * Serves a paged list of movie status events and critic events for one user, a friend feed or an
 * anonymous feed, with filtering, column layouts and event deletion. The constructor builds the
 * filter once, restoring a saved one for some lists, and stores it in filterState. load reads that
 * state on every page request: it fetches events, drops those from reported users, and groups
 * status events into rows when posters show in several columns. The paging flow is combined with a
 * set of locally deleted events so items can be marked deleted before the server answers. Filter
 * changes go through updateState, which reloads the pages and saves the filter only when it
 * actually changed.
 */
package app.viewmodel

import android.content.Context
import android.os.Parcelable
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.api.ApiService
import app.api.RemoteDataSource
import app.auth4.UserManager
import app.core.RepoResultUseCase
import app.di.ServiceLocator
import app.extension.FilterPreferences
import app.extension.fromPieces
import app.extension.forMovieListType
import app.extension.getColumnCount
import app.model.CriticEvent
import app.model.EventList
import app.model.DisabledSetting
import app.paging.PagedList
import app.ui.ratedialog.RateDialogState
import app.viewmodel.EventListViewModel.ListItem
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.PresentationMode
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.Status
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.domain.entities.filter.StatusFilter
import com.cytavio.domain.entities.filter.statusList
import com.cytavio.kinoriumapp.App
import entitymapper.mapEventList
import com.cytavio.kinoriumapp.domain.entities.EventListType
import com.cytavio.kinoriumapp.domain.entities.StatusEvent
import com.cytavio.kinoriumapp.domain.entities.filter.ExtendedFilter
import com.cytavio.kinoriumapp.domain.entities.filter.FilterName
import com.cytavio.kinoriumapp.domain.entities.filter.SortFilter
import com.cytavio.kinoriumapp.extension.FilterImpl
import com.cytavio.kinoriumapp.preferences.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import kotlin.math.ceil

/**
 * Pages of ListItem for one event list; userId selects whose list it is, and ownList together with
 * listType decides which presentation modes and saved filters apply.
 */
class EventListViewModel(
    val listType: EventListType,
    val userId: Int,
    val ownList: Boolean,
    private val initialFilter: Filter,
    val app: App,
    apiService: ApiService,
    remoteDataSource: RemoteDataSource,
    val userSession: UserManager,
    val eventsStore: RateDialogState,
    val preferences: Preferences
) : PagingViewModel<ListItem>() {

    /**
     * Fetches event pages through apiService and turns each response into an EventList with
     * mapEventList.
     */
    private val pager2 = RepoResultUseCase(apiService, ::mapEventList)
    /**
     * Sends delete requests; the result is cast to StatusEvent, so any other result type fails the
     * cast.
     */
    private val eventAction = RepoResultUseCase<RemoteDataSource, Any, StatusEvent>(remoteDataSource) { it as StatusEvent }
    val filterState: MutableStateFlow<ExtendedFilter>
    val pageState: MutableStateFlow<PagedList<ListItem>>
    /**
     * Events removed on screen whose delete request has not failed yet; load does not read this
     * set, only the paging flow's mapper does.
     */
    private val deletedEvents = MutableStateFlow<Set<StatusEvent>>(emptySet())

    /**
     * Built lazily, once, on first read; every change of deletedEvents re-maps the current pages,
     * and cachedIn shares one cached stream within viewModelScope.
     */
    private val pagerFlow by lazy {
        super.pagingFlow.combine(deletedEvents) { pagingData, set -> pagingData.map { pagerFlowMapper(set, it) } }.cachedIn(viewModelScope)
    }

    override val pagingFlow: Flow<PagingData<ListItem>>
        get() = pagerFlow

    init {
        // Friend feeds and own lists get no mode choices; USER_SIMILAR offers only LIST and
        // POSTER, all other lists also offer EVENT.
        val modes = if (isFriendFeed() || ownList) emptyList() else {
            if (listType == EventListType.USER_SIMILAR) listOf(PresentationMode.LIST, PresentationMode.POSTER)
            else listOf(PresentationMode.EVENT, PresentationMode.LIST, PresentationMode.POSTER)
        }
        val listViewMode = when (listType) {
            EventListType.USER_FUTURE, EventListType.USER_SIMILAR -> PresentationMode.LIST
            else -> PresentationMode.EVENT
        }
        val filter = ExtendedFilter(initialFilter, modes, listViewMode, false)
        // Only others' USER or USER_FUTURE lists with a status filter restore a saved filter,
        // keyed by getFilterName, with the list type's defaults and the modes computed above.
        val finalFilter = if (hasStatusFilter()) {
            FilterPreferences.resolveFilter(
                preferences, getFilterName(),
                Filter.forMovieListType(when (listType) {
                    EventListType.USER_FUTURE -> MovieListType.USER_FUTURE
                    EventListType.USER_SIMILAR -> MovieListType.USER_SIMILAR
                    else -> MovieListType.USER
                }, userSession.isLoggedIn(), app), filter.availablePresentationModes, filter.presentationMode, filter.isReversedSort
            )
        } else {
            filter
        }
        // The resolved filter is merged with the filter passed in, so both feed the starting
        // state.
        filterState = MutableStateFlow(finalFilter.copy(filter = finalFilter.filter.merged(filter.filter)))
        pageState = MutableStateFlow(PagedList(emptyList(), true, 0))
    }

    private fun pagerFlowMapper(set: Set<StatusEvent>, it: ListItem): ListItem {
        // Already-deleted items are returned as they are, so the copy is made only once per item.
        if (it is ListItem.StatusItem && !it.deleted && set.contains(it.data)) return it.copy(deleted = true)
        // In LIST mode, a status recorded locally for the same movie replaces the movie's user
        // event when the list belongs to the logged-in user and the server event has no date or an
        // older one; missing dates compare as 0, so they never count as newer.
        if (it is ListItem.StatusItem && filterState.value.presentationMode == PresentationMode.LIST) {
            // A newer local status change for the same movie replaces the movie's user event
            val alt = eventsStore.statusHistory.value.toList()
                .find { event -> userSession.userId == it.data.user?.id
                        && event.movie?.id == it.data.movie?.id
                        && (it.data.movie?.userEvent?.date == null ||
                                (event.event.date?.compareTo(it.data.movie?.userEvent?.date) ?: 0) > 0) }
            return if (alt != null) it.copy(data = it.data.copy(movie = it.data.movie?.copy(userEvent = alt.event))) else it
        }
        return it
    }

    override suspend fun load(from: Int): ApiDataResult<PagedList<ListItem>> {
        // Anonymous lists with anonymous events disabled yield an empty page without a network
        // request.
        val data = if (listType == EventListType.ANONYMOUS && userSession.userState.value.disabledSettings.contains(DisabledSetting.ANONYMOUS_EVENTS))
            ApiDataResult.success(EventList(emptyList(), false, 0, Filter.empty()))
        else pager2.getResult {
            it.getEventList(
                listType.requestKey,
                listType == EventListType.ANONYMOUS,
                listType == EventListType.FRIEND,
                userId,
                filterState.value.filter.query(app),
                filterState.value.presentationMode.requestKey,
                filterState.value.isReversedSort,
                ownList,
                from,
                pageSize
            )
        }
        // A USER list whose owner is among the reported users comes back with no status items;
        // critic items still show.
        val hidden = listType == EventListType.USER && FilterPreferences.reportedUserIds(ServiceLocator.get(Preferences::class.java)).value.contains(userId)
        return when {
            data.isSuccess && data.data != null -> {
                val eventList = data.data!!
                val childItems = eventList.items.mapNotNull {
                    if (it is StatusEvent) {
                        val movie = it.movie
                        val event = it.copy(movie = if (movie != null) {
                            // listSequence survives only when exactly one status is selected and
                            // it is DONE or FUTURE; otherwise it is set to 0.
                            val statusList = filterState.value.filter.statusList ?: emptyList()
                            movie.copy(listSequence = if (statusList.size == 1 && listOf(Status.DONE, Status.FUTURE).contains(statusList.first())) movie.listSequence else 0)
                        } else null)
                        // Status events from reported users are dropped; items that are neither
                        // status nor critic events are also dropped.
                        if (FilterPreferences.reportedUserIds(ServiceLocator.get(Preferences::class.java)).value.contains(it.user?.id ?: -1) || hidden) null
                        else ListItem.StatusItem(event, false)
                    } else if (it is CriticEvent) ListItem.CriticItem(it) else null
                }
                var pageItems: List<ListItem> = childItems
                // Example with 3 columns and items S1, S2, C, S3, S4: C is emitted first, then a
                // row of S1, S2, S3 once it fills, then S4 padded to S4, null, null at the last
                // index. Non-status items thus come before the row they interrupted.
                if (columnCount() > 1) {
                    // Status items are grouped into rows of columnCount() entries, the last row padded with nulls
                    val row = listOf<StatusEvent?>().toMutableList()
                    pageItems = emptyList()
                    childItems.forEachIndexed { index, item ->
                        val isStatus = item is ListItem.StatusItem
                        if (isStatus) row.add((item as ListItem.StatusItem).data)
                        // Padding happens only at the last index, so every page ends with a full
                        // row even when filtering left it short.
                        while (index >= childItems.size - 1 && row.isNotEmpty() && row.size < columnCount()) row.add(null)
                        if (row.size >= columnCount()) {
                            // The row is copied before clear() empties it for the next entries.
                            pageItems = pageItems + ListItem.MovieRow(ArrayList(row.map { it }))
                            row.clear()
                        }
                        pageItems = pageItems + if (isStatus) emptyList() else listOf(item)
                    }
                }
                ApiDataResult.success(PagedList(pageItems, eventList.hasMore, eventList.totalCount))
            }
            else -> ApiDataResult.failure(data.error)
        }
    }

    /**
     * Rounds 25 up to a multiple of the column count so full pages fill whole rows: 1 column gives
     * 25, 3 give 27, 4 give 28.
     */
    override val pageSize get() = (ceil(25f / columnCount()) * columnCount()).toInt()

    /**
     * Scales with the column count: 5 for one column, 15 for three.
     */
    override val initialPage get() = columnCount() * 5

    fun columnCount(): Int {
        // Only POSTER mode uses several columns, so a mode change also changes pageSize and the
        // row grouping.
        if (filterState.value.presentationMode != PresentationMode.POSTER) return 1
        return getColumnCount(app)
    }

    /**
     * Removes the item at once and undoes that if the request fails.
     */
    fun deleteEvent(event: StatusEvent) {
        // Adding to the set makes pagerFlow re-map the pages, which marks the matching StatusItem
        // as deleted.
        deletedEvents.value = deletedEvents.value + event
        viewModelScope.launch {
            eventAction.getResult { it.deleteEvent(event.event.id) }.run {
                if (isSuccess && data != null) {
                    data
                } else {
                    error
                    // On failure the event leaves the set, and the item shows again as not
                    // deleted.
                    deletedEvents.value = deletedEvents.value - event
                }
            }
        }
    }

    /**
     * Lists with mode choices, other than the friend feed, show tags without the sort piece.
     */
    fun getTags(context: Context) = (if (!isFriendFeed() && filterState.value.availablePresentationModes.isNotEmpty())
        getFilterWithoutSort() else filterState.value.filter).tags(context)

    fun getFilterWithoutSort() = filterState.value.filter.excluding(SortFilter::class)

    /**
     * Key under which the filter is saved and restored; plain USER lists get one key per userId.
     */
    fun getFilterName(): FilterName = when (listType) {
        EventListType.USER_FUTURE -> FilterName.UserFutureList()
        EventListType.USER_SIMILAR -> FilterName.UserSimilarList()
        else -> FilterName.User(userId)
    }

    /**
     * Gates both restoring the filter in the constructor and saving it in updateState; it reads
     * only constructor values, so it is valid before filterState exists.
     */
    fun hasStatusFilter(): Boolean {
        if (!ownList && listOf(EventListType.USER, EventListType.USER_FUTURE).contains(listType) && initialFilter.all().any { it is StatusFilter })
            return true
        return false
    }

    /**
     * A FRIEND list with userId 0 is the feed of all friends; it gets no mode choices and full
     * tags.
     */
    fun isFriendFeed() = listType == EventListType.FRIEND && userId == 0

    /**
     * Keeps the current pages and merges the given pieces into the current filter; the reload
     * happens only if the result differs.
     */
    fun mergeFilter(filter: FilterImpl): Pair<PagedList<ListItem>, ExtendedFilter> {
        val finalFilter = filterState.value.copy(filter = filterState.value.filter.merged(filter))
        return updateState(pageState.value, finalFilter)
    }

    // eventrows:
    /**
     * A tap on a status of the status header: a picked status leaves the status filter's
     * selection, another one joins it; null (All) brings back the default selection.
     */
    fun excludeStatus(status: Status?) {
        // Lists without a status piece ignore the tap. Example: with DONE and FUTURE selected,
        // tapping DONE leaves FUTURE, and tapping DONE again adds it back.
        val piece = filterState.value.filter.get<Status>(RequestKey.STATUS) ?: return
        val selected = when {
            status == null -> piece.default
            piece.selected.contains(status) -> piece.selected - status
            else -> piece.selected + status
        }
        // A new status piece with the same default and available statuses carries the new
        // selection.
        mergeFilter(fromPieces(listOf(piece.typeErasingCopy(selected, piece.default, piece.available))))
    }

    /**
     * The sort direction button: the shown filter with the other direction.
     */
    fun onFilterNeutral(filterState: State<ExtendedFilter>) {
        // Flips the direction of the state passed in, not of this class's filterState, and stores
        // the result.
        updateState(pageState.value, filterState.value.copy(isReversedSort = !filterState.value.isReversedSort))
    }

    fun updateFilter(filter: Filter) {
        updateState(pageState.value, filterState.value.copy(filter = filter.deepCopy()))
    }

    fun updateState(state: PagedList<ListItem>, filter: ExtendedFilter): Pair<PagedList<ListItem>, ExtendedFilter> {
        // Compared before assigning, because after the assignment both values would always match.
        val now = filter == filterState.value
        pageState.value = state
        filterState.value = filter
        // An equal filter neither reloads nor saves; a changed one invalidates the pages so load
        // runs again with the new filter.
        if (!now) {
            invalidate()
            if (hasStatusFilter()) viewModelScope.launch { FilterPreferences.saveFilter(preferences, getFilterName(), filter) }
        }
        return Pair(state, filter)
    }

    /**
     * Parcelable so items can be saved across process restarts; a MovieRow holds one grid row of
     * status events with nulls padding the last row of a page.
     */
    sealed class ListItem : Parcelable {
        @Parcelize
        data class StatusItem(val data: StatusEvent, val deleted: Boolean) : ListItem()
        @Parcelize
        data class CriticItem(val data: CriticEvent) : ListItem()
        @Parcelize
        data class MovieRow(val data: java.util.ArrayList<StatusEvent?>): ListItem()
    }
}
