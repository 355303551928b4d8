/*
 * Holds box-office figures and age ratings for a title, with JSON key names mapped through Moshi
 * annotations; every property has a default, so any key may be missing from the input.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The three rating strings default to empty rather than null.
 */
@JsonClass(generateAdapter = true)
data class BoxEntity(
    val audience: Int? = null,
    val budget: Long? = null,
    val is3D: Boolean = false,
    val isIMAX: Boolean = false,
    @Json(name = "box_ru")
    val ruValue: Long? = null,
    @Json(name = "box_ua")
    val uaValue: Long? = null,
    @Json(name = "box_usa")
    val usaValue: Long? = null,
    @Json(name = "box_world")
    val worldValue: Long? = null,
    @Json(name = "budget_currency")
    val budgetCurrency: String? = null,
    @Json(name = "mkrf")
    val mkrfRating: String = "",
    @Json(name = "mpaa")
    val mpaaRating: String = "",
    @Json(name = "tvpg")
    val tvpgRating: String = ""
)
