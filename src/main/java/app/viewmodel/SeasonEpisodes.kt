package app.viewmodel

import app.paging.PagingSnapshot
import com.cytavio.kinoriumapp.domain.entities.Season

/**
 * With no hideSpecial given, specials are hidden unless every regular episode is checked. Blocked
 * episodes are always dropped. isSpecial is overwritten with the flag, and the season header comes
 * last.
 */
fun PagingSnapshot<EpisodeListViewModel.EpisodeListItem>.getVisibleEpisodes(season: Season, hideSpecial: Boolean?, seasonRating: Int?): List<EpisodeListViewModel.EpisodeListItem> {
    val hideSpecial = hideSpecial ?: !isAllChecked(season)
    return items.filterIsInstance<EpisodeListViewModel.EpisodeListItem.EpisodeItem>().filter {
        it.season.number == season.number && !it.episode.isBlocked && (!hideSpecial || !it.episode.isSpecial)
    }.map { it.copy(episode = it.episode.copy(isSpecial = hideSpecial)) } +
        listOf(EpisodeListViewModel.EpisodeListItem.SeasonHeaderItem(season.copy(seasonRating = seasonRating)))
}

fun PagingSnapshot<EpisodeListViewModel.EpisodeListItem>.isAllChecked(season: Season): Boolean {
    val list = items.filterIsInstance<EpisodeListViewModel.EpisodeListItem.EpisodeItem>().filter {
        it.season.number == season.number
    }
    // A season with no episodes, or only blocked or special ones, is never all checked.
    if(list.isEmpty()) return false
    if(list.any { !it.episode.isBlocked && !it.episode.isSpecial } ) return list.all { it.episode.isBlocked || it.episode.isChecked || it.episode.isSpecial }
    else return false
}
