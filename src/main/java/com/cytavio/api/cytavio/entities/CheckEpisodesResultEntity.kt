/*
 * Result of an episode check: a percentage and user data, each defaulting when its JSON key is
 * absent.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckEpisodesResultEntity(
    @Json(name = "percent")
    val checkedPercent: Int = 0,
    @Json(name = "user")
    val userData: UserDataEntity = UserDataEntity()
)
