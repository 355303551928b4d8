/*
 * Holds required link and type strings plus an "isOriginal" flag, read into netflixOriginal and
 * defaulting to false.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VodEntity(
    val link: String,
    val type: String,
    @Json(name = "isOriginal")
    val netflixOriginal: Boolean = false
)
