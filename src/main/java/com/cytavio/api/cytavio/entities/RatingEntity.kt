/*
 * Holds a rating and a count read from JSON key cnt; count carries the ToString qualifier
 * annotation.
 */
package com.cytavio.api.cytavio.entities

import com.cytavio.api.cytavio.adapters.ToString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RatingEntity(
    val rating: String?,
    @ToString
    @Json(name = "cnt")
    val count: String? = null,
)
