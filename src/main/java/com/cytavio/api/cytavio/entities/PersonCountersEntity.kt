/*
 * Holds three integer counters and a string-to-boolean media map, each defaulting to zero or
 * empty.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PersonCountersEntity(
    val news: Int = 0,
    val trivia: Int = 0,
    val trailer: Int = 0,
    val media: Map<String, Boolean> = emptyMap(),
)
