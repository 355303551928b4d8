/*
 * Holds four integer status counters, each zero when absent from JSON.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UserStatusCounterEntity(
  val done: Int = 0,
  val future: Int = 0,
  val never: Int = 0,
  val now: Int = 0,
)
