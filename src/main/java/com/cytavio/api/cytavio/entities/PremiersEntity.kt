/*
 * Holds the optional premiere dates of one title, one per region or release kind, each read from
 * the JSON key named in its Json annotation.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable and has no default, so a missing key leaves it null.
 */
@JsonClass(generateAdapter = true)
data class PremiersEntity(
    @Json(name = "ru")
    val ruDate: PremierDateEntity?,
    @Json(name = "ua")
    val uaDate: PremierDateEntity?,
    @Json(name = "usa")
    val usDate: PremierDateEntity?,
    @Json(name = "world")
    val worldDate: PremierDateEntity?,
    @Json(name = "digital")
    val digitalDate: PremierDateEntity?,
    @Json(name = "digital_en")
    val digitalEnDate: PremierDateEntity?,
    @Json(name = "ussr")
    val ussrDate: PremierDateEntity?,
    @Json(name = "rerelease_ru")
    val reReleaseRuDate: PremierDateEntity?
)
