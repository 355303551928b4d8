/*
 * Converts an EpisodeListEntity into an EpisodeList. Episodes go through mapEpisode, and each
 * season is rebuilt with the user's own rating for it. The user's subscription map and the
 * counters are unpacked into flags and counts. Being a stateless object, it can be passed wherever
 * a function from entity to EpisodeList is expected.
 */
package app.viewmodel

import app.extension.toIntString
import app.extension.parseRoundedInt
import app.model.EpisodeList
import com.cytavio.api.cytavio.entities.EpisodeListEntity
import com.cytavio.kinoriumapp.domain.entities.Season
import entitymapper.mapEpisode

object EpisodeListMapper : Function1<EpisodeListEntity, EpisodeList> {
    override fun invoke(entity: EpisodeListEntity): EpisodeList {
        val list = entity.list
        val mappedList = list.map { i ->
            mapEpisode(i)
        }
        val totalPages = entity.hasMore
        val totalCount = entity.count
        val _seasons = entity.seasonData
        // A season number that cannot be parsed becomes 0. The user rating is looked up in
        // seasonRating under the number's int string and is null when that key is absent.
        val seasons = _seasons.map { i ->
            Season(
                i.number.parseRoundedInt() ?: 0,
                i.rating,
                i.checkBlocked,
                i.rateBlocked,
                entity.user.seasonRating[i.number.toIntString()] as Int?
            )
        }
        val check = entity.user.checkedPercent
        val checkedCount = entity.user.checkedCount
        val toCheckCount = entity.user.toCheckCount
        val _subscriptionState = entity.user.subscribe.get("episodes")
        // subscribe["episodes"] is read as a map whose numeric entries arrive as Double. A missing
        // map, missing key or non-Double value counts as 0.0, so the flag is false.
        val subscriptionState = ((_subscriptionState as? Map<*, *>)?.get("enable") as? Double) ?: 0.0
        val hasChanges = subscriptionState > 0.0
        val _hasUpdatess = entity.user.subscribe.get("episodes")
        val hasUpdates = (((_hasUpdatess as? Map<*, *>)?.get("value") as? Double) ?: 0.0) > 0.0
        val watchersCount = entity.counters.seasons
        val favoritesCount = entity.counters.episodes
        val isOrderByNumberDown = entity.isReversedSort
        return EpisodeList(
            mappedList,
            totalPages,
            totalCount,
            seasons,
            check,
            checkedCount,
            toCheckCount,
            hasChanges,
            hasUpdates,
            watchersCount,
            favoritesCount,
            isOrderByNumberDown
        )
    }
}
