/*
 * Language with a required id and title and a nullable count cnt.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LanguageEntity(
	val id: String,
	val title: String,
	val cnt: Int?
)
