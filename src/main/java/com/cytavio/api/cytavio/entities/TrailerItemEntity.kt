/*
 * Holds one item's fields as read from JSON. Snake_case keys map to camelCase properties, width
 * and height are required numbers, sizes falls back to an empty map, and all other properties may
 * be null.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrailerItemEntity(
	@Json(name = "trailer_id")
	val trailerId: String?,
	val source: String?,
	@Json(name = "youtube_id")
	val youtubeId: String?,
	val width: Int,
	val height: Int,
	val language: String?,
	val runtime: Int?,
	val title: String?,
	val type: String?,
	val link: String?,
	val preview: String?,
	val sizes: Map<String, List<Int?>> = emptyMap(),
	val flags: List<String?>?,
	@Json(name = "movie_id")
	val movieId: Int?
)
