/*
 * Describes one trailer type: its id, its singular and plural titles, and a count. Every field is
 * required.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrailerTypeInfoEntity(
	val id: String,
	val title: String,
	@Json(name = "title_plural") val titlePlural: String,
	val cnt: Int
)
