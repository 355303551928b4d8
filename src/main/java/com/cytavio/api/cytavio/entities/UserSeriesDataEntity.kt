package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The User Series Data Entity.
 * @param checkedPercent Percent of viewed episodes of titles.
 * @param checkedCount Count of viewed episodes of titles.
 * @param toCheckCount Count of episodes to view of titles.
 * @param seasonRating Each season rating.
 * @param subscribe Subscription data.
 */
@JsonClass(generateAdapter = true)
public data class UserSeriesDataEntity(
  @Json(name = "episodes_checked") val checkedPercent: Int = 0,
  @Json(name = "episodes_checked_num") val checkedCount: Int = 0,
  @Json(name = "episodes_for_check") val toCheckCount: Int = 0,
  @Json(name = "season_rating") val seasonRating: Map<String, Int> = emptyMap(),
  val subscribe: Map<String, Any> = emptyMap(),
)
