/*
 * Holds the rating dialog's state for a whole title, one of its seasons or an episode, and sends
 * the user's choice to the server. The user's edits live in ratingState and the last saved value
 * lives in savedRatingState. Four derived flows compare these two values to tell which case the
 * dialog is in. save() sends the edited value through the season or movie data source, then passes
 * the answer through handleApiResult and updateResultEvent to onComplete. onComplete publishes the
 * result in resultState and as a StatusEvent on the shared eventHub.
 */
package listviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth4.UserManager
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.api.cytavio.entities.ApiError
import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.domain.entities.Episode
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.domain.entities.SeasonCheck
import com.cytavio.kinoriumapp.domain.entities.StatusEvent
import datasource.MovieDataSource
import datasource.SeasonDataSource
import datasource.UserListDataSource
import entitymapper.mapToEventLog
import entitymapper.toMovieListItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.model.EventLog
import app.ui.ratedialog.RateDialogState
import java.util.Date

/**
 * seasonNumber picks the save path, while seasonCheck and episode pick which case each derived
 * flow tests; the data sources are nullable, but save() forces with !! the one its path needs.
 */
class RateViewModel(private val movieId: Int, private val seasonNumber: Int?, val seasonCheck: SeasonCheck?,

                    val episode: Episode?,
                    private val isFromSearch: Boolean,
                    private val initialState: EventLog,
                    val status: Status?,
                    private val eventHub: RateDialogState,
                    private val ratingRepository: UserManager?,
                    private val movieDataSource: MovieDataSource?,
                    private val seasonDataSource: SeasonDataSource?,
                    private val userListDataSource: UserListDataSource?,
) : ViewModel() {

    /**
     * Holds the edited value; like every state flow below, it starts equal to initialState and is
     * created on first access.
     */
    private val ratingState by lazy {
        MutableStateFlow(initialState)
    }

    val ratingstate: MutableStateFlow<EventLog>
        get() = ratingState

    /**
     * Holds the last saved value; the derived flows compare against it, and handleApiResult falls
     * back to it on failure.
     */
    private val savedRatingState by lazy {
        MutableStateFlow(initialState)
    }

    val savedratingstate: MutableStateFlow<EventLog>
        get() = savedRatingState

    private val eventState by lazy {
        MutableStateFlow(initialState)
    }

    val eventstate: MutableStateFlow<EventLog>
        get() = eventState

    /**
     * Set by onComplete to the final value after a save.
     */
    val resultState by lazy {
        MutableStateFlow(initialState)
    }

    /**
     * True only for a whole title whose saved statuses are empty and whose edited statuses are
     * exactly {NOW}; for example, saved {} and edited {NOW, DONE} gives false. It starts
     * collecting at once, holding false until the first combine.
     */
    val isDeletingIsNowFlow by lazy {
        combine(ratingState, savedRatingState) { r: EventLog, savedRating: EventLog ->
            seasonCheck == null && episode == null &&
                savedRating.statuses.isEmpty() &&
                r.statuses == setOf(Status.NOW)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    }


    /**
     * There is one case per target. A whole title needs DONE and a rating in the edited value, and
     * a saved value with no rating and either no statuses or DONE. A season or episode only needs
     * a rating now where none was saved. With both seasonCheck and episode set, every case is
     * false.
     */
    val isDeletingRatingFlow by lazy {
        combine(ratingState, savedRatingState) { r: EventLog, savedRating: EventLog ->
            (seasonCheck == null && episode == null &&
                r.statuses.contains(Status.DONE) &&
                        r.rating != null && (
                        savedRating.statuses.contains(Status.DONE) ||
                                savedRating.statuses.isEmpty()
                        ) &&
                        savedRating.rating == null
                    ) ||
                (seasonCheck != null && episode == null &&
                r.rating != null && savedRating.rating == null) ||
                (seasonCheck == null && episode != null &&
                r.rating != null && savedRating.rating == null)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    }

    /**
     * Since && binds tighter than ||, the second case means a season or episode with edited
     * statuses and no saved ones; for a whole title, an edited {NOW} alone is left to
     * isDeletingIsNowFlow.
     */
    val isDeletingStatusFlow by lazy {
        combine(ratingState, savedRatingState) { r: EventLog, savedRating: EventLog ->
            (seasonCheck == null && episode == null &&
                savedRating.statuses.isEmpty() &&
                        r.statuses.isNotEmpty() &&
                        r.statuses != setOf(Status.NOW)) ||
                (seasonCheck != null || episode != null) &&
                r.statuses.isNotEmpty() &&
                savedRating.statuses.isEmpty()
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    }

    /**
     * True whenever the edited and saved values differ by equals; updateResultEvent reads its
     * current value.
     */
    val isUpdatingEventFlow: StateFlow<Boolean> by lazy {
        combine(ratingState, savedRatingState) { r: EventLog, savedRating: EventLog ->
            savedRating != r
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    }

    /**
     * Sends the chosen rating and status: a season or an episode goes through setSeasonRating, a
     * whole title through setMovieStatus; the answer goes to handleApiResult.
     */
    fun save() {
        // Read before launching, so later edits do not change what this request sends.
        val rating = ratingState.value
        viewModelScope.launch {
            val result: ApiDataResult<EventLog?> = try {
                if (seasonNumber != null) {
                    // A season's "done" (its episodes watched, or no longer) goes with its rating when its status was changed.
                    seasonDataSource!!.setSeasonRating(movieId, seasonNumber, (rating.status == Status.DONE).takeIf { rating.status != savedRatingState.value.status }, rating.rating ?: 0, rating.comment)
                    // A missing rating is sent as 0, and the edited value itself becomes the
                    // result rather than a server answer.
                    ApiDataResult.success(rating)
                } else {
                    // This path maps the event in the server response to an EventLog; the last
                    // three arguments go as null.
                    ApiDataResult.success(
                        movieDataSource!!.setMovieStatus(
                            movieId, rating.status?.toString(), rating.isNow, rating.rating, rating.comment, null, null, null
                        ).event.mapToEventLog()
                    )
                }
            } catch (e: Throwable) {
                // Any thrown error becomes a failure result instead of escaping the coroutine.
                ApiDataResult.failure(e)
            }
            handleApiResult(result)
        }
    }

    // On failure the last saved rating state is published again.
    fun handleApiResult(result: ApiDataResult<*>) {
        try {
            // A null success value becomes EventLog.EMPTY, and a non-EventLog value fails the cast
            // and reaches the second catch; every path passes isDeleting = true.
            updateResultEvent(result.getOrThrow() as EventLog? ?: EventLog.EMPTY, true)
        } catch (e: ApiError) {
            updateResultEvent(savedratingstate.value, true)
        } catch (e: Throwable) {
            updateResultEvent(savedratingstate.value, true)
        }
    }

    fun updateResultEvent(rating: EventLog, isDeleting: Boolean) {
        // With isDeleting true, every field comes from rating and only a missing date is filled
        // with now; with false, the saved value is the base.
        val oldState = if (isDeleting) rating else savedratingstate.value
        val oldStatuses = if (isDeleting) rating.statuses else savedratingstate.value.statuses
        val isNotFriend = if (isDeleting) rating.isNotFriend
        else {
            // With isDeleting false, saved statuses {NOW} and rating.status DONE gives true, while
            // saved {} and DONE gives false.
            if (oldStatuses.contains(Status.NOW)) rating.status != null else rating.status == Status.NOW
        }
        // With isDeleting false, for example saved DONE with rating 8 and an edited status of NOW,
        // the result keeps DONE and 8 from the saved value; it also keeps them whenever the edited
        // and saved values differ.
        val status = if (isDeleting) rating.status
        else if (rating.status == Status.NOW || isUpdatingEventFlow.value) savedratingstate.value.status else rating.status

        val statusRate: Int? = if (isDeleting) rating.rating
        else if (rating.status == Status.NOW || isUpdatingEventFlow.value) savedratingstate.value.rating else rating.rating

        val newRating = oldState.copy(
            status = status,
            date = if (isDeleting) oldState.date ?: Date() else Date(),
            isNotFriend = isNotFriend,
            rating = statusRate,
        )
        onComplete(newRating)
    }
    private fun onComplete( rating: EventLog) {

        viewModelScope.launch {
            // The list item carries only the movie id; every other field comes from Movie.empty.
            val item = Movie.empty.copy(id = movieId).toMovieListItem()
            // The user state is null when no ratingRepository was given.
            val event = StatusEvent(item, rating, ratingRepository?.userState?.value)
            eventHub.currentStatus.value = event
            // Each call replaces currentStatus and appends one event to the history.
            eventHub.statusHistory.value = eventHub.statusHistory.value + event
        }

        // Set directly, without waiting for the launched coroutine.
        resultState.value = rating
    }

}
