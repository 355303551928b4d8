/*
 * One page of episodes under the ListEntity contract of list, hasMore and count, with season, user
 * and counter data alongside it; isReversedSort is read from the reverse key.
 */
package com.cytavio.api.cytavio.entities

import com.cytavio.api.cytavio.adapters.ToBoolean
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EpisodeListEntity(
    override val list: List<EpisodeEntity> = emptyList(),
    override val hasMore: Boolean = false,
    override val count: Int = 0,
    val seasonData: List<SeasonEntity> = emptyList(),
    val user: UserSeriesDataEntity = UserSeriesDataEntity(),
    val counters: EpisodeListCountersEntity = EpisodeListCountersEntity(),
    @ToBoolean @Json(name = "reverse") val isReversedSort: Boolean = false
): ListEntity<EpisodeEntity>
