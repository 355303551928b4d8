/*
 * Shows a paged list of episodes with a summary row, sticky season headers, specials separators
 * and episode rows, and sends check changes to the caller's callbacks. Checks made elsewhere
 * arrive as externalCheck events. A launched effect finds the matching season header and episode
 * among the loaded items and replays them through the same callbacks with true as the first flag,
 * while episode taps in the list pass false.
 */
package app.episodelist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.components.SpecialsItem
import app.compose3.PagingList
import app.content.PagingErrorContent
import app.content.PagingListLambda
import app.movie.ui.showSeasonProgress
import app.viewmodel.EpisodeListViewModel.EpisodeListItem
import app.viewmodel.EpisodeListViewModel.ExternalCheck
import app.viewmodel.getVisibleEpisodes
import app.viewmodel.isAllChecked
import com.cytavio.domain.entities.Status
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun EpisodeListScreen(
    pagerFlow: Flow<PagingData<EpisodeListItem>>,
    externalCheck: StateFlow<ExternalCheck>,
    onEpisodeCheck: (Boolean, EpisodeListItem.EpisodeItem, Boolean) -> Unit,
    onSeasonCheck: (Boolean, EpisodeListItem.SeasonHeaderItem, Boolean, List<EpisodeListItem>) -> Unit,
    onReload: () -> Unit
) {
    // Only items loaded into this snapshot are searched below, so an event for a season or episode
    // not yet paged in has no effect.
    val loadState = pagerFlow.collectAsLazyPagingItems()
    val externalCheckEvent by externalCheck.collectAsStateWithLifecycle()

    // Applies a check made outside the list to the matching season header and episode
    LaunchedEffect(externalCheckEvent) {
        val items = loadState.itemSnapshotList.items
        val season = items
            .filterIsInstance<EpisodeListItem.SeasonHeaderItem>()
            .firstOrNull { it.season.number == externalCheckEvent.season?.number }
        val episode = items
            .filterIsInstance<EpisodeListItem.EpisodeItem>()
            .firstOrNull { it.episode.id == externalCheckEvent.episode?.id }
        // Any status other than DONE is treated as unchecked.
        val checked = externalCheckEvent.event.status == Status.DONE
        if (season != null) {
            onSeasonCheck(
                true,
                season,
                checked,
                loadState.itemSnapshotList.getVisibleEpisodes(season.season, checked, externalCheckEvent.event.rating)
            )
        }
        if (episode != null) {
            onEpisodeCheck(
                true,
                episode.copy(episode = episode.episode.copy(userRating = externalCheckEvent.event.rating)),
                checked
            )
        }
    }

    PagingList(
        pagerFlow,
        "userList",
        errorContent = PagingErrorContent(onReload),
        emptyContent = PagingListLambda(1, onReload)
    ) { _, data, item ->
        val lazyListScope = this
        // Every row gets a stable key from its kind plus season number and episode id; Compose
        // lazy lists throw on duplicate keys.
        when (data) {
            is EpisodeListItem.SummaryItem -> lazyListScope.item("summary") {
                showSeasonProgress(
                    data.episodeCount,
                    data.seasonCount,
                    data.checkedPercent,
                    data.checkedEpisodeCount,
                    data.checkableEpisodeCount,
                    data.runtime
                )
                item()
            }
            is EpisodeListItem.SeasonHeaderItem -> lazyListScope.stickyHeader("season-${data.season.number}") {
                // Recomputed from the loaded snapshot each time the header composes.
                val checked = loadState.itemSnapshotList.isAllChecked(data.season)
                SeasonItem(
                    data.season,
                    checked,
                    SeasonSelectListener(onSeasonCheck, data, checked, loadState),
                    Modifier
                )
                item()
            }
            is EpisodeListItem.SeasonItem -> lazyListScope.item("special-${data.season.number}") {
                SpecialsItem(Modifier.height(3.dp).background(Color.Black, RectangleShape))
                item()
            }
            is EpisodeListItem.EpisodeItem -> lazyListScope.item("episode-${data.season.number}-${data.episode.id}") {
                // The lambda ignores its argument and requests the opposite of the row's current
                // checked state.
                EpisodeItem(data.episode, { episode -> onEpisodeCheck(false, data, !data.episode.isChecked) })
                item()
            }
        }
    }
}
