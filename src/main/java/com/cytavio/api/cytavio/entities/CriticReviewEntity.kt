/*
 * Holds one critic review parsed from JSON, with @Json mapping keys like crit_id to properties;
 * every property except id has a default, used when its key is absent.
 */
package com.cytavio.api.cytavio.entities

import java.util.Date

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CriticReviewEntity(
        val url: String = "",
        @Json(name = "crit_id") val id: Int,
        @Json(name = "description") val text: String = "",
        @Json(name = "cytavio_rating") val sentiment: String = "",
        @Json(name = "publication_date") val date: Pair<Date, String>? = null,
        @Json(name = "publisher") val publisher: String = "",
        @Json(name = "publisher_id") val publisherId: String = ""
)
