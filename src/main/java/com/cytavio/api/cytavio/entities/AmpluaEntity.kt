/*
 * Holds a typed, titled entry whose "hide", "cnt" and "cnt_filtered" keys are optional and default
 * to false and zero.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AmpluaEntity(
    val type: String,
    val title: String,
    @Json(name = "hide") val isHidden: Boolean = false,
    @Json(name = "cnt") val count: Int = 0,
    @Json(name = "cnt_filtered") val countFiltered: Int = 0,
)
