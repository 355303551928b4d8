/*
 * Pages a series' episode list from the API and turns each page into a flat list of summary,
 * season header, separator and episode rows, then lays locally updated episodes over the paged
 * data. Each successful load also writes the subscribed, subscribable and sortAscending flows from
 * the response. reloadMenuItems reads those flows to build toolbar items for subscribing, hiding
 * watched episodes and flipping sort order. The sort item's click sets sortAscending and then
 * calls invalidate, which also empties the local overrides. load reads sortAscending and
 * watchedFilterFlow at request time, so changing them only takes effect after a new load.
 */
package app.viewmodel

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.map
import app.api.ApiService
import app.api.RemoteDataSource
import app.auth4.UserManager
import app.episodes.check.CheckEpisodesArgsCall
import app.episodes.check.CheckEpisodesCall
import app.episodes.check.CheckSeasonCall
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Episode
import com.cytavio.kinoriumapp.domain.entities.Season
import com.cytavio.kinoriumapp.preferences.Preferences
import app.extension.getColorInt
import androidx.core.graphics.drawable.toBitmap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import app.model.EventLog
import app.core.RepoResultUseCase
import app.paging.PagedList

class EpisodeListViewModel(
    internal val mediaId: Int,
    private val seasonNumber: Int,
    private val preferences: Preferences,
    internal val subscriptions: UserManager,
    repository: RemoteDataSource,
    private val episodeSource: ApiService
) : PagingViewModel<EpisodeListViewModel.EpisodeListItem>() {
    private val episodeStore = CheckEpisodesCall(repository)
    internal val seasonStore = CheckSeasonCall(repository)
    internal val watchedStore = CheckEpisodesArgsCall(repository)

    /**
     * Episode rows edited locally; pagingFlow swaps them in by episode id, and invalidate empties
     * the list.
     */
    val items = MutableStateFlow<List<EpisodeListItem>>(emptyList())

    /**
     * Starts with EventLog.EMPTY and no season or episode.
     */
    val externalCheck = MutableStateFlow(ExternalCheck(EventLog.EMPTY, null, null))

    val subscribed = MutableStateFlow(false)
    val subscribable = MutableStateFlow(false)
    /**
     * Null means no sort control is offered. load sets it only for series with more than two
     * seasons, and requests treat null as false.
     */
    val sortAscending = MutableStateFlow<Boolean?>(null)

    private val loader = RepoResultUseCase(episodeSource, EpisodeListMapper)

    // Locally updated episodes replace the paged ones
    override val pagingFlow = combine(super.pagingFlow, items) { data, updatedItems ->
        data.map { item ->
            if (item is EpisodeListItem.EpisodeItem) {
                // lastOrNull makes the newest update win: if items holds two rows for episode 7,
                // the later one replaces the paged row. Episodes with no update keep their paged
                // row.
                updatedItems.filterIsInstance<EpisodeListItem.EpisodeItem>()
                    .lastOrNull { it.episode.id == item.episode.id } ?: item
            } else {
                item
            }
        }
    }.cachedIn(viewModelScope)

    /**
     * Its value is sent as withoutWatched on every page request.
     */
    val watchedFilterFlow = EpisodeListMapFlow(preferences.hideWatchedEpisodes, this)

    /**
     * Writes the negation of the filter's current value back to the preference, so each call
     * toggles hiding watched episodes.
     */
    suspend fun refreshHideWatchedState() {
        val state = preferences.hideWatchedEpisodes
        state.setValue(!watchedFilterFlow.get())
    }

    override suspend fun load(page: Int): ApiDataResult<PagedList<EpisodeListItem>> {
        // Page 0 is requested with a null page parameter, and any positive key is sent as its
        // string form.
        val result = loader.getResult { api ->
            api.getEpisodeList(
                id = mediaId,
                page = if (page > 0) page.toString() else null,
                withoutWatched = watchedFilterFlow.value,
                ascending = sortAscending.value ?: false
            )
        }

        val data = result.data
        if (result.isSuccess && data != null) {
            subscribed.value = data.isSubscribed
            subscribable.value = data.canSubscribe
            // With seasonCount 3 the server's isReversedSort is used; with 2 or fewer it becomes
            // null, which hides the sort menu item.
            sortAscending.value = if (data.seasonCount > 2) data.isReversedSort else null

            var items = emptyList<EpisodeListItem>()
            // The summary row comes only with the first page. Its runtime field is filled from
            // seasonNumber.
            if (page == 0) {
                items += EpisodeListItem.SummaryItem(
                    data.episodeCount,
                    data.seasonCount,
                    data.checkedPercent,
                    data.checkedCount,
                    data.checkableCount,
                    seasonNumber
                )
            }

            // Episodes whose season number has no match in data.seasons are dropped without a row.
            data.episodes.forEach {
                val season = data.seasons.find { season ->
                    season.number == it.season
                } ?: return@forEach

                // Grouping looks only at the previous row. When that row is the summary, or the
                // list is still empty at the start of a later page, the episode gets a
                // SeasonHeaderItem even if the season continues from the last page.
                val lastItem = (items.lastOrNull() as? EpisodeListItem.EpisodeItem)
                val newSeasonHeader = if (lastItem != null && lastItem.season.number == it.season) {
                    // Specials following regular episodes of the same season get their own separator
                    if (it.isSpecial()) {
                        val lastEpisode = items.lastOrNull() as? EpisodeListItem.EpisodeItem
                        if (lastEpisode?.episode != null && !lastEpisode.episode.isSpecial()) {
                            listOf(EpisodeListItem.SeasonItem(season = season))
                        } else {
                            emptyList()
                        }
                    } else {
                        emptyList()
                    }
                } else {
                    // Also taken when the season changes, e.g. after the last episode of season 2
                    // comes season 3.
                    listOf(EpisodeListItem.SeasonHeaderItem(season = season))
                }

                items = items + newSeasonHeader + listOf(EpisodeListItem.EpisodeItem(season, it))
            }

            return ApiDataResult.success(PagedList(items, data.hasMore, data.totalCount))
        } else {
            // Only the error is passed on; the flows keep the values from the last successful
            // load.
            return ApiDataResult.failure(result.error)
        }
    }

    // Season after the last loaded one, in the current sort direction
    override fun nextPageKey(
        params: PagingSource.LoadParams<Int>,
        currentPager: PagedList<EpisodeListItem>
    ) = (currentPager.items.filterIsInstance<EpisodeListItem.EpisodeItem>().lastOrNull()?.season?.number
        ?: currentPageKey(params)) + if (sortAscending.value != true) 1 else -1

    /**
     * A null key means the first load, so it is treated as page 0. nextPageKey falls back to this
     * key when a page has no episode rows. It then moves one season up when sort is not ascending
     * and one down when it is: a page ending in season 3 gives 4 when descending and 2 when
     * ascending.
     */
    override fun currentPageKey(params: PagingSource.LoadParams<Int>) = params.key ?: 0

    /**
     * Clearing items stops edits made against old pages from covering the freshly loaded rows.
     */
    override fun invalidate() {
        super.invalidate()
        items.value = emptyList()
    }

    sealed class EpisodeListItem : Parcelable {
        @Parcelize
        data class SummaryItem(
            val episodeCount: Int,
            val seasonCount: Int,
            val checkedPercent: Int,
            val checkedEpisodeCount: Int,
            val checkableEpisodeCount: Int,
            val runtime: Int
        ) : EpisodeListItem()

        @Parcelize
        data class SeasonHeaderItem(val season: Season) : EpisodeListItem()

        /**
         * Not a data class, so two separators for the same season compare equal only if they are
         * the same instance.
         */
        @Parcelize
        class SeasonItem(val season: Season) : EpisodeListItem()

        @Parcelize
        data class EpisodeItem(
            val season: Season,
            val episode: com.cytavio.kinoriumapp.domain.entities.Episode
        ) : EpisodeListItem()
    }

    @Parcelize
    data class ExternalCheck(
        val event: EventLog,
        val season: Season?,
        val episode: Episode?
    ) : Parcelable

    /**
     * Empties the menu first, so each findItem below finds nothing and every item is added anew
     * with its listener. Items appear in the order subscribe, filter, sort.
     */
    suspend fun reloadMenuItems(menu: Menu, context: Context) {
        while (menu.size() > 0) {
            menu.removeItem((menu.getItem(0) ?: throw IndexOutOfBoundsException()).itemId)
        }

        // Shown only to logged-in users when the last load reported the series as subscribable.
        // Its click listener only consumes the click.
        if (subscriptions.isLoggedIn() && subscribable.value) {
            val item = menu.findItem(SUBSCRIBE_ITEM_ID) ?: menu.add(
                Menu.NONE,
                SUBSCRIBE_ITEM_ID,
                Menu.NONE,
                R.string.series_episodes_subscribe
            ).setOnMenuItemClickListener { true }.apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
            }
            item.setIcon(
                if (subscribed.value) {
                    R.drawable.episode_notifications_enabled
                } else {
                    R.drawable.episode_notifications_disabled
                }
            )
            // A null tint keeps the enabled icon's own colours; the disabled icon is dimmed to
            // white50.
            item.icon?.setTintList(
                if (subscribed.value) {
                    null
                } else {
                    ColorStateList.valueOf(getColorInt(R.color.white50, context))
                }
            )
        }

        // The filter item needs only a login, not a subscribable series.
        if (subscriptions.isLoggedIn()) {
            val item = menu.findItem(FILTER_NOT_VIEWED_ITEM_ID) ?: menu.add(
                Menu.NONE,
                FILTER_NOT_VIEWED_ITEM_ID,
                Menu.NONE,
                R.string.filter_not_viewed
            ).setOnMenuItemClickListener { menuItem ->
                viewModelScope.launch {
                    // The icon is set after the toggle, so it reads the new preference value.
                    refreshHideWatchedState()
                    menuItem.setIcon(
                        if (preferences.hideWatchedEpisodes.value) {
                            R.drawable.episodes_hide_watched
                        } else {
                            R.drawable.episodes_show_watched
                        }
                    )
                    menuItem.icon?.setTintList(
                        if (preferences.hideWatchedEpisodes.value) {
                            ColorStateList.valueOf(getColorInt(R.color.white50, context))
                        } else {
                            null
                        }
                    )
                }
                true
            }.apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
            }

            // Sets the initial icon and tint from the stored preference: hidden gives the dimmed
            // hide icon, shown gives the untinted show icon.
            val hideWatched = preferences.hideWatchedEpisodes.value
            item.setIcon(
                if (hideWatched) {
                    R.drawable.episodes_hide_watched
                } else {
                    R.drawable.episodes_show_watched
                }
            )
            item.icon?.setTintList(
                if (preferences.hideWatchedEpisodes.value) {
                    ColorStateList.valueOf(getColorInt(R.color.white50, context))
                } else {
                    null
                }
            )
        }

        // sortAscending stays null until a load reports more than two seasons, so before that
        // there is no sort item.
        if (sortAscending.value != null) {
            val sortMenuItem = menu.findItem(SORT_ITEM_ID) ?: menu.add(
                Menu.NONE,
                SORT_ITEM_ID,
                Menu.NONE,
                R.string.type_sort_natural_order
            ).setOnMenuItemClickListener { menuItem ->
                viewModelScope.launch {
                    // Null counts as false, so the first click switches to ascending.
                    sortAscending.value = !(sortAscending.value ?: false)
                    if (sortAscending.value == false) {
                        val resources = context.resources
                        // Flipped arrow marks descending order
                        val image = context.getDrawable(R.drawable.sort_direction)?.toBitmap()?.let { bitmap ->
                            val matrix = Matrix()
                            // Scaling by -1 on both axes around the centre turns the arrow by 180
                            // degrees.
                            matrix.postScale(-1f, -1f, bitmap.width / 2f, bitmap.height / 2f)
                            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                        }
                        menuItem.icon = BitmapDrawable(resources, image)
                    } else {
                        menuItem.setIcon(R.drawable.sort_direction)
                    }
                    menuItem.icon?.setTint(getColorInt(R.color.white90, context))
                    // Reloads from the first page with the new direction and drops local
                    // overrides.
                    invalidate()
                }
                true
            }.apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
            }

            // Same icon rule as the click handler, applied to the current state when the menu is
            // built.
            if (sortAscending.value == false) {
                val resources = context.resources
                // Flipped arrow marks descending order
                val image = context.getDrawable(R.drawable.sort_direction)?.toBitmap()?.let { bitmap ->
                    val matrix = Matrix()
                    matrix.postScale(-1f, -1f, bitmap.width / 2f, bitmap.height / 2f)
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                }

                sortMenuItem.icon = BitmapDrawable(resources, image)
            } else {
                sortMenuItem.setIcon(R.drawable.sort_direction)
            }
            sortMenuItem.icon?.setTint(getColorInt(R.color.white90, context))
        }
    }

    companion object {
        /**
         * The ids come from generateViewId when the companion is initialised, so they stay fixed
         * while the process runs.
         */
        val SUBSCRIBE_ITEM_ID = View.generateViewId()
        val FILTER_NOT_VIEWED_ITEM_ID = View.generateViewId()
        val SORT_ITEM_ID = View.generateViewId()
    }
}
