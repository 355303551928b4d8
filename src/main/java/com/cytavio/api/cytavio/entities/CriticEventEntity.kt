/*
 * Pairs one critic review with its movie as an event.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CriticEventEntity(
	val critic: CriticEntity,
	val movie: MovieEntity
) : EventEntity
