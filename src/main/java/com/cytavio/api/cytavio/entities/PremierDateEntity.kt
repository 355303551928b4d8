/*
 * Pairs an optional premiere date, given as a date with a string, with a distributor list that
 * defaults to empty.
 */
package com.cytavio.api.cytavio.entities

import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PremierDateEntity(
    @Json(name = "distributorData") val distributors: List<DistributorEntity> = listOf(),
    @Json(name = "premier_date") val date: Pair<Date, String>?
)
