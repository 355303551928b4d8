/*
 * One page of events under the ListEntity contract, with named genre, country, vod and year lists
 * and per-key user data and counters.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * EventEntity is an interface, so Moshi can decode list only through an adapter registered for
 * that type. The genreskeyword key fills specialGenres, and userData and counters are keyed by
 * JSON object keys.
 */
@JsonClass(generateAdapter = true)
class EventListEntity(
    override val list: List<EventEntity> = emptyList(),
    override val hasMore: Boolean = false,
    override val count: Int = 0,
    val genres: List<NamedEntity> = emptyList(),
    @Json(name = "genreskeyword") val specialGenres: List<NamedEntity> = emptyList(),
    val countries: List<NamedEntity> = emptyList(),
    val vod: List<NamedEntity> = emptyList(),
    val years: List<NamedEntity> = emptyList(),
    @Json(name = "user") val userData: Map<String, UserDataEntity> = emptyMap(),
    val counters: Map<String, Int> = emptyMap()
): ListEntity<EventEntity>
