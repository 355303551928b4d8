/*
 * Holds a user status payload: optional nested counters under "total_counters" and a
 * "user_proximity" count defaulting to zero.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserStatusCountersEntity(

    @Json(name = "total_counters")
    val total: UserStatusCounterEntity? = null,

    @Json(name = "user_proximity")
    val similarUsers: Int = 0
)
