/*
 * One trivia entry with a type, a localized type title, a section and content; each defaults to an
 * empty string when absent.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TriviaEntity(
	val type: String = "",
	@Json(name = "type_title") val localizedType: String = "",
	val section: String = "",
	val content: String = ""
)
