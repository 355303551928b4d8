package app.viewmodel

import androidx.paging.ItemSnapshotList
import com.cytavio.kinoriumapp.domain.entities.Season

/**
 * The season's episodes as a season check leaves them. With no hideSpecial (the new checked state)
 * given, it is the opposite of isAllChecked. Blocked episodes are always dropped, and specials when
 * checking; isChecked is overwritten with the flag, and the season header (with seasonRating as
 * its user rating) comes last.
 */
fun ItemSnapshotList<EpisodeListViewModel.EpisodeListItem>.getVisibleEpisodes(season: Season, hideSpecial: Boolean?, seasonRating: Int?): List<EpisodeListViewModel.EpisodeListItem> {
    val hideSpecial = hideSpecial ?: !isAllChecked(season)
    return items.filterIsInstance<EpisodeListViewModel.EpisodeListItem.EpisodeItem>().filter {
        it.season.number == season.number && !it.episode.isBlocked && (!hideSpecial || !it.episode.isSpecial())
    }.map { it.copy(episode = it.episode.copy(isChecked = hideSpecial)) } +
        listOf(EpisodeListViewModel.EpisodeListItem.SeasonHeaderItem(season.copy(userRating = seasonRating)))
}

fun ItemSnapshotList<EpisodeListViewModel.EpisodeListItem>.isAllChecked(season: Season): Boolean {
    val list = items.filterIsInstance<EpisodeListViewModel.EpisodeListItem.EpisodeItem>().filter {
        it.season.number == season.number
    }
    // A season with no episodes, or only blocked or special ones, is never all checked.
    if(list.isEmpty()) return false
    if(list.any { !it.episode.isBlocked && !it.episode.isSpecial() } ) return list.all { it.episode.isBlocked || it.episode.isChecked || it.episode.isSpecial() }
    else return false
}
