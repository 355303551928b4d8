/*
 * Holds a production status. JSON key next_date maps to nextDate, and every property has a
 * default.
 */
package com.cytavio.api.cytavio.entities

import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ProductionStatusEntity(
    val id: String = "",
    val title: String = "",
    @Json(name = "next_date")
    val nextDate: Pair<Date, String>? = null,
)
