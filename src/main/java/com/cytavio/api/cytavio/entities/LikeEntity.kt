/*
 * Like state: a count (JSON cnt) plus liked and disliked flags (isLike, isDislike), defaulting to
 * zero and false.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LikeEntity(
	@Json(name = "cnt") val count: Int = 0,
	@Json(name = "isLike") val isLiked: Boolean = false,
	@Json(name = "isDislike") val isDisliked: Boolean = false
)
