/*
 * A page of trivia entries with a more-results flag and a count, each defaulting when absent.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TriviaListEntity(
	override val list: List<TriviaEntity> = emptyList(),
	override val hasMore: Boolean = false,
	override val count: Int = 0
) : ListEntity<TriviaEntity>
