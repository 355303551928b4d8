/*
 * Pairs a required event log entry with an optional movie and user.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatusEventEntity(
    val event: EventLogEntity,
    val movie: MovieEntity?,
    val user: UserEntity?
) : EventEntity {
}
