package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys become empty strings. The keys rt and webURL feed critics and cytavio.
 */
@JsonClass(generateAdapter = true)
class LinksEntity(
	val imdb: String = "",
	val wiki: String = "",
	@Json(name = "rt")
	val critics: String = "",
	@Json(name = "webURL")
	val cytavio: String = ""
)
