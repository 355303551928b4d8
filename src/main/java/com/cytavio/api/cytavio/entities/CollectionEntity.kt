/*
 * Describes one collection: id, name and count (JSON "cnt") are required, while sort key,
 * order-sort flag and sequence fall back to defaults.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionEntity(
    val id: Int,
    val name: String,
    @Json(name = "default_sort_base") val defaultSort: String = "",
    @Json(name = "show_order_sort") val showOrderSort: Boolean = true,
    @Json(name = "cnt") val count: Int,
    val sequence: Int = 0,
)
