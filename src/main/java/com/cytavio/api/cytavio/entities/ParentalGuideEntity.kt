/*
 * Holds one parental guide item: pg_id is read into id with the ToInt qualifier, and its text
 * fields default to empty strings.
 */
package com.cytavio.api.cytavio.entities

import com.cytavio.api.cytavio.adapters.ToInt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParentalGuideEntity(
    @ToInt @Json(name = "pg_id") val id: Int,
    val title: String = "",
    @Json(name = "severity_local") val localizedSeverity: String = "",
    @Json(name = "severity") val severity: String = "",
)
