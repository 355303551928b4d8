/*
 * Maps the JSON keys award_id and award to id and title; absent keys decode as 0, "", null or an
 * empty list.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AwardEntity(
    @Json(name = "award_id") val id: Int = 0,
    @Json(name = "award") val title: String = "",
    val image: PictureWithMappedSizeEntity? = null,
    val nominations: List<NominationEntity> = emptyList()
)
