/*
 * Declares the decoded shape of one event log entry, and Moshi generates its adapter. Every
 * property has a default, so keys missing from the JSON leave those defaults in place.
 */
package com.cytavio.api.cytavio.entities

import com.cytavio.api.cytavio.adapters.ToBoolean
import com.cytavio.api.cytavio.adapters.ToInt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The Json names map payload keys to differently named properties, such as "isEnemy" to
 * isNotFriend and "log_id" to id. ToInt and ToBoolean pick qualified adapters for the properties
 * they mark.
 */
@JsonClass(generateAdapter = true)
data class EventLogEntity(
    val comment: String? = null,

    @ToInt
    val likes: Int = 0,

    val rating: Int? = null,
    val status: String? = null,

    @ToBoolean
    val isNow: Boolean = false,

    @Json(name = "comment_attachments")
    val attachments: List<AttachmentEntity> = emptyList(),

    @Json(name = "comment_episodes")
    val episodesComment: String? = null,

    @Json(name = "comment_episodes_rating")
    val episodesRating: Int = 0,

    @Json(name = "isEnemy")
    val isNotFriend: Boolean = false,

    @Json(name = "isLike")
    val isLiked: Boolean = false,

    @Json(name = "isDislike")
    val isDisliked: Boolean = false,

    @Json(name = "log_id")
    val id: Int = 0,

    @Json(name = "user")
    val userData: UserDataEntity = UserDataEntity(),
    val timestamp: String = "",

    @ToBoolean
    val isBanned: Boolean = false
)
