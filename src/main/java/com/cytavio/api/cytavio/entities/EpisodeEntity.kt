/*
 * Holds one episode as decoded by a Moshi-generated adapter. The Json names map wire keys such as
 * episode_id and air_date onto these properties, and ratingData keys each RatingEntity by a
 * string.
 */
package com.cytavio.api.cytavio.entities

import com.cytavio.api.cytavio.adapters.ToBoolean
import com.cytavio.api.cytavio.adapters.ToInt
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Any key missing from the JSON leaves its property at the default shown, so an empty object
 * yields id 0, blank names and no ratings.
 */
@JsonClass(generateAdapter = true)
data class EpisodeEntity(
    @Json(name = "episode_id") val id: Int = 0,
    @ToInt val season: Int = 0,
    @Json(name = "episode") val number: Int = 0,
    @Json(name = "air_date") val date: Pair<Date, String>? = null,
    val name: String = "",
    @Json(name = "name_orig") val originalName: String = "",
    @ToBoolean @Json(name = "episodeStatusBlocked") val isBlocked: Boolean = false,
    @ToBoolean @Json(name = "checked") val isChecked: Boolean = false,
    @ToInt @Json(name = "user_rating") val userRating: Int = 0,
    @ToInt @Json(name = "episode_movie_id") val movieId: Int = 0,
    @ToBoolean @Json(name = "special") val isSpecial: Boolean = false,
    val ratingData: Map<String, RatingEntity> = emptyMap()
)
