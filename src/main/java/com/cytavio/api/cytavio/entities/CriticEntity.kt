/*
 * Holds one critic review; only critic_id is required, other fields default.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CriticEntity(
	@Json(name = "critic_id") val id: Int,
	val background: String = "",
	val comment: String = "",
	val rating: Int? = null,
	val signature: String = "",
	val timestamp: String = ""
)
