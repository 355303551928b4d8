/*
 * Holds per-movie counts parsed by generated Moshi code; missing keys fall back to zero or an
 * empty map.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MovieCountersEntity(
	val collections: Int = 0,
	val news: Int = 0,
	val trivia: Int = 0,
	val trailer: Int = 0,
	val media: Map<String, Int> = emptyMap(),
	val connections: Int = 0
)
