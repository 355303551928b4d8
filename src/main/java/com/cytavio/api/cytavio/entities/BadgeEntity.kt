/*
 * Holds one badge, with JSON key badge_id mapped to id; absent keys default to 0 or "".
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BadgeEntity(
    @Json(name = "badge_id") val id: Int = 0,
    val title: String = "",
    val note: String = "",
    val image: String = ""
)
