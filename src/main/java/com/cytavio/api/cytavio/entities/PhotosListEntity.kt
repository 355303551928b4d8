/*
 * Every property defaults to an empty collection, so absent keys decode as empty; the JSON key
 * language_list fills flagImages.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhotosListEntity(
    val list: List<PictureEntity> = emptyList(),
    val counters: Map<String, Int> = emptyMap(),
    @Json(name = "language_list") val flagImages: List<FlagImageEntity> = emptyList(),
    val seasons: List<Map<String, Any>> = emptyList()
)
