/*
 * Holds a list of collection groups and two string maps read from JSON keys "user" and
 * "user_future"; each defaults to empty.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionCategoryListEntity(
    val collections: List<CollectionListEntity> = emptyList(),
    @Json(name = "user") val watchedCount: Map<String, String> = emptyMap(),
    @Json(name = "user_future") val futureCount: Map<String, String> = emptyMap(),
)
