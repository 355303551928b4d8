package app.episodelist

import androidx.paging.compose.LazyPagingItems
import app.viewmodel.EpisodeListViewModel.EpisodeListItem
import app.viewmodel.getVisibleEpisodes
import com.cytavio.kinoriumapp.domain.entities.Season

/**
 * A tap on a season header's mark: hands the header, its current checked state and the season's
 * loaded episodes as the toggle leaves them to [onSeasonCheck] (false: a tap inside the list).
 */
class SeasonSelectListener(
    private val onSeasonCheck: (Boolean, EpisodeListItem.SeasonHeaderItem, Boolean, List<EpisodeListItem>) -> Unit,
    private val header: EpisodeListItem.SeasonHeaderItem,
    private val checked: Boolean,
    private val items: LazyPagingItems<EpisodeListItem>
) : (Season) -> Unit {
    override fun invoke(season: Season) {
        onSeasonCheck(false, header, checked, items.itemSnapshotList.getVisibleEpisodes(season, !checked, season.userRating))
    }
}
