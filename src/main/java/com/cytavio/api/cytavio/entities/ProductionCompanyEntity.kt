/*
 * Describes a production company as read from JSON; every property has a default, so any key may
 * be missing from the input.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductionCompanyEntity(
    @Json(name = "company_id")
    val id: Int = 0,
    val name: String = "",
    val type: String = "",
    val image: String = "",
    @Json(name = "image_width")
    val imageWidth: Float = 0.0f,
    @Json(name = "image_height")
    val imageHeight: Float = 0.0f,
)
