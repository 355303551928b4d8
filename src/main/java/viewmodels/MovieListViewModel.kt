package viewmodels

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.insertSeparators
import androidx.paging.map
import app.api.ApiService
import app.api.RemoteDataSource
import app.auth4.UserManager
import app.core.RepoResultUseCase
import app.di.ServiceLocator
import app.episodes.check.CheckEpisodesCall
import app.extension.forMovieListType
import entitymapper.toMovieListItem
import app.extension.DateFormats.formatDatePair
import app.model.MovieList
import app.paging.PagedList
import app.viewmodel.EpisodeCheckCallback
import app.viewmodel.FilteredMovieMapper
import app.viewmodel.PagingViewModel
import app.viewmodel.loadMovies
import app.viewmodel.move
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.PresentationMode
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.domain.entities.filter.FilterPiece
import com.cytavio.kinoriumapp.App
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.domain.entities.SeriesProductionStatusType
import com.cytavio.kinoriumapp.domain.entities.filter.ExtendedFilter
import com.cytavio.kinoriumapp.preferences.Preferences
import app.extension.fromPieces
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize

/**
 * The movie list screens' data: pages of a list type (or a user's directory), the list's filter,
 * and the edits made on the list (reorder, remove, episode checks), which are laid over the loaded
 * pages until the next load.
 */
class MovieListViewModel(
    val listType: MovieListType,
    val listId: String,
    val groupId: Int?,
    val productionStatus: SeriesProductionStatusType?,
    initialFilter: Filter?,
    initialExtendedFilter: ExtendedFilter?,
    val onlyAvailable: Boolean,
    val directoryGenreId: Int?,
    private val userManager: UserManager,
    private val preferences: Preferences,
    private val checkEpisodesCall: CheckEpisodesCall,
    apiService: ApiService,
    private val remoteDataSource: RemoteDataSource,
) : PagingViewModel<Parcelable>() {

    /**
     * An edit made on the list after its pages were loaded.
     */
    sealed class Event {
        data class Updated(val item: MovieListItem) : Event()
        data class Removed(val item: Parcelable) : Event()
    }

    /**
     * One entry of the shown list, as the list screen draws it: a movie or a person of the loaded
     * pages. Parcelable, as the list keeps its last entries across recreation.
     */
    sealed class ListItem : Parcelable {
        @Parcelize
        data class Movie(val movie: MovieListItem) : ListItem()
        @Parcelize
        data class Person(val person: app.model.Person) : ListItem()
        /** The personal list shown, as its header. */
        @Parcelize
        data class UserDirectory(val directory: com.cytavio.domain.entities.UserDirectory) : ListItem()
        /** The list's trailers, a page each, in one header over the list. */
        @Parcelize
        data class Trailers(val items: List<MovieListItem>) : ListItem()
        /** A date over the movies that follow it; it stays on top while they scroll. */
        @Parcelize
        data class Section(val section: Title) : ListItem() {
            @Parcelize
            data class Title(val name: String) : Parcelable
        }
        /** The list's filter, as the bar over the list shows it while it holds tags. */
        @Parcelize
        data class FilterItem(val data: ExtendedFilter) : ListItem()
        /** A row of movies as cover cards, in the poster presentation. */
        @Parcelize
        data class Items(val items: List<MovieListItem>) : ListItem()
    }

    /**
     * The list type's default filter with the caller's filter over it, shown as a list; a given
     * extended filter's values and sort direction are laid over that.
     */
    val extendedFilter: MutableStateFlow<ExtendedFilter> = MutableStateFlow(
        run {
            val defaultFilter = Filter.forMovieListType(listType, userManager.isLoggedIn(), ServiceLocator.get(App::class.java))
            val mergedFilter = if (initialFilter != null) defaultFilter.merged(initialFilter) else defaultFilter
            val availableModes = listOf(PresentationMode.LIST, PresentationMode.POSTER)
            val primary = ExtendedFilter(mergedFilter, availableModes, availableModes.first(), false)
            if (initialExtendedFilter != null) {
                primary.copy(filter = primary.filter.merged(initialExtendedFilter.filter), isReversedSort = initialExtendedFilter.isReversedSort)
            } else primary
        }
    )

    /**
     * The directory the list shows, as the screen last passed it.
     */
    var currentDirectory: UserDirectory? = null

    /**
     * A future (watch later) directory is sorted by release dates.
     */
    val releaseDates: Boolean
        get() = currentDirectory?.isFuture == true

    /**
     * Edits made since the last first-page load, oldest first.
     */
    private val events = MutableStateFlow<List<Event>>(emptyList())

    /**
     * The entries loaded since the last first-page load, in list order; the reorder works on
     * these positions.
     */
    val loadedItems = ArrayList<Parcelable>()

    private val repository = RepoResultUseCase(apiService, FilteredMovieMapper(this))

    override suspend fun load(page: Int): ApiDataResult<PagedList<Parcelable>> {
        if (page == 1) loadingStateFlow.value = true
        val result: ApiDataResult<MovieList> = repository.getResult { it.loadMovies(this, page) }
        val data = result.data
        if (page == 1) loadingStateFlow.value = false
        if (!result.isSuccess || data == null) {
            return ApiDataResult.failure(result.error)
        }
        // The first page starts with the list's headers.
        val trailers = data.trailers.orEmpty().map { it.toMovieListItem() }.filter { it.trailer != null }
        val context = ServiceLocator.get(App::class.java)
        val headers = listOfNotNull(
            extendedFilter.value.takeIf { f -> f.filter.all().any { it.tags(context).isNotEmpty() } }?.let { ListItem.FilterItem(it) },
            (data.userLists.firstOrNull() as? UserDirectory)?.let { ListItem.UserDirectory(it) },
            trailers.takeIf { it.isNotEmpty() }?.let { ListItem.Trailers(it) },
        )
        val items = if (extendedFilter.value.presentationMode != PresentationMode.POSTER) data.items
        else data.items.filterIsInstance<MovieListItem>().chunked(3).map { ListItem.Items(it) }
        val shown = if (page == 1) data.copy(items = headers + items) else data.copy(items = items)
        if (page == 1) {
            loadedItems.clear()
            events.value = emptyList()
            stateFlow.value = shown
        }
        loadedItems.addAll(shown.items)
        return ApiDataResult.success(shown)
    }

    /**
     * The loaded pages with the edits laid over them: an updated movie replaces the loaded one with
     * the same id, a removed one is left out.
     */
    override val pagingFlow: Flow<PagingData<Parcelable>> by lazy {
        combine(pager.flow.cachedIn(viewModelScope), events) { pagingData, pending ->
            pagingData
                .filter { item ->
                    pending.none { it is Event.Removed && key(it.item) == key(item) }
                }
                .map { item ->
                    if (item is MovieListItem) {
                        pending.lastOrNull { it is Event.Updated && it.item.id == item.id }
                            ?.let { (it as Event.Updated).item } ?: item
                    } else if (item is ListItem.Items) {
                        ListItem.Items(item.items
                            .filter { movie -> pending.none { it is Event.Removed && key(it.item) == key(movie) } }
                            .map { movie ->
                                pending.lastOrNull { it is Event.Updated && it.item.id == movie.id }
                                    ?.let { (it as Event.Updated).item } ?: movie
                            })
                    } else item
                }
                .filter { item -> item !is ListItem.Items || item.items.isNotEmpty() }
        }
    }

    /**
     * The shown list's entries: the loaded pages with the edits laid over them, each as a ListItem.
     */
    val listItems: Flow<PagingData<ListItem>> by lazy {
        pagingFlow.map { pagingData ->
            pagingData
                .filter { it is MovieListItem || it is app.model.Person || it is ListItem }
                .map { item ->
                    item as? ListItem ?: if (item is MovieListItem) ListItem.Movie(item) else ListItem.Person(item as app.model.Person)
                }
                .let { items -> if (sectioned) items.insertSeparators(generator = ::sectionBetween) else items }
        }
    }

    /** Lists in premiere order: their movies fall under a section per premiere date. */
    private val sectioned: Boolean
        get() = releaseDates || listType == MovieListType.PREMIERS

    private fun sectionBetween(before: ListItem?, after: ListItem?): ListItem? {
        fun date(item: ListItem?) = (item as? ListItem.Movie)?.movie?.premierDate?.formatDatePair(ServiceLocator.get(App::class.java), true)
        val date = date(after) ?: return null
        return if (date == date(before)) null else ListItem.Section(ListItem.Section.Title(date))
    }

    // wella2: what the filter editor shows of the list: the last first page (its totalCount) and
    // whether a first page is loading.
    val stateFlow = MutableStateFlow<PagedList<Parcelable>>(PagedList(emptyList(), false, 0))
    val loadingStateFlow = MutableStateFlow(false)

    /**
     * Lays the pieces of filter over the list's filter and loads the list again.
     */
    fun updateFilter(filter: Filter) {
        setFilter(extendedFilter.value.filter.merged(filter))
    }

    fun postEvent(event: Event) {
        events.value = events.value + event
    }

    /**
     * Sets the list's filter and loads the list again from its first page.
     */
    fun setFilter(filter: Filter) {
        extendedFilter.value = extendedFilter.value.copy(filter = filter)
        invalidate()
    }

    /**
     * The filter screen's answer: a whole new filter, or one piece laid over the current filter.
     */
    fun onFilterResult(bundle: Bundle) {
        bundle.getParcelable<Filter>("newFilter")?.let { filter ->
            setFilter(filter)
            return
        }
        bundle.getParcelable<FilterPiece<*>>("newFilterPiece")?.let { piece ->
            setFilter(extendedFilter.value.filter.merged(fromPieces(listOf(piece))))
        }
    }

    /**
     * A drag of the entry at fromPosition to toPosition. Only movies of a directory move; the
     * steps of a drag are accepted as they come, and the drop (isFinal) is sent to the server,
     * after which the list is loaded again in the server's order.
     */
    suspend fun onMove(fromPosition: Int, toPosition: Int, isFinal: Boolean): Boolean {
        if (listType != MovieListType.DIRECTORY) return false
        val item = loadedItems.getOrNull(fromPosition) as? MovieListItem ?: return false
        if (toPosition !in loadedItems.indices) return false
        if (!isFinal) return true
        // The entries before the first movie are not part of the directory's order.
        val itemCount = loadedItems.indexOfFirst { it is MovieListItem }
        val result = runCatching { remoteDataSource.move(this, item.id, toPosition, itemCount) }
        if (result.isFailure) {
            invalidate()
            return false
        }
        loadedItems.add(toPosition, loadedItems.removeAt(fromPosition))
        invalidate()
        return true
    }

    /** A movie's or a person's id, apart; other entries have none. */
    private fun key(item: Parcelable) = (item as? MovieListItem)?.id?.let { "movie-$it" } ?: (item as? app.model.Person)?.id?.let { "person-$it" }

    /**
     * Takes a movie or a person out of the directory; it leaves the shown list once the server
     * agrees.
     */
    suspend fun onRemove(item: Parcelable): Boolean {
        val id = (item as? MovieListItem)?.id ?: (item as app.model.Person).id
        val result = runCatching { remoteDataSource.removeObjectFromDirectory(id, listId) }
        if (result.isFailure) return false
        postEvent(Event.Removed(item))
        return true
    }

    /**
     * Marks episodes of a series in the list watched or not; the item is updated with the
     * server's next episodes.
     */
    fun checkEpisodes(item: MovieListItem, episodes: List<Int>?, season: Int?, checked: Boolean) {
        checkEpisodesCall.execute(item.id, episodes, season, checked, onResult = EpisodeCheckCallback(this, item))
    }
}
