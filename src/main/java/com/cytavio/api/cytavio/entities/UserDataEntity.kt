/*
 * Per-user state for a title: status, rating, episode-check progress, the next episodes, nested
 * per-status entries and a note. Every property has a default, so any key may be missing. rating,
 * isNow and nextEpisodes pass through the ToInt, ToBoolean and ItemOrList qualifiers.
 */
package com.cytavio.api.cytavio.entities

import com.cytavio.api.cytavio.adapters.ItemOrList
import com.cytavio.api.cytavio.adapters.ToBoolean
import com.cytavio.api.cytavio.adapters.ToInt
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDataEntity(
    val status: String? = null,
    @ToInt val rating: Int = 0,
    @ToBoolean val isNow: Boolean = false,
    val following: RatingEntity? = null,
    val followingFutureCount: String? = null,
    @Json(name = "episodes_checked") val checkedPercent: Int = 0,
    @Json(name = "episodes_checked_num") val checkedEpisodes: Int = 0,
    @Json(name = "episodes_for_check") val checkableEpisodes: Int = 0,
    @Json(name = "episodes_next_check") @ItemOrList val nextEpisodes: List<EpisodeEntity> = emptyList(),
    @Json(name = "status_list") val statusList: Map<String, UserDataEntity> = emptyMap(),
    val note: String = "",
) : SearchUserDataValue
