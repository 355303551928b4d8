/*
 * A page of events with paging flags, a count, an average rating read from avg_rating, and an
 * optional user. averageRatingCount is null when user or following is null.
 */
package com.cytavio.api.cytavio.entities

import com.cytavio.api.cytavio.adapters.ToString

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FriendVoteListEntity(
	override val list: List<EventEntity> = listOf(),
	override val hasMore: Boolean = false,
	override val count: Int = 0,
	@ToString
	@Json(name = "avg_rating")
	val averageRating: String = "",
	val user: UserDataEntity? = null
) : ListEntity<EventEntity>
{
	val averageRatingCount: String?
		get() = user?.following?.count
}
