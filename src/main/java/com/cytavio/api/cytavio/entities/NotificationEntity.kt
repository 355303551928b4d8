/*
 * Holds one notification. The keys notification_id and push_type map to id and type, and every
 * property has a default for when its key is missing.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationEntity constructor(
    val body: String = "",
    val image: String = "",
    val poster: String = "",
    val status: String = "",
    val timestamp: Long = 0,
    val url: String = "",
    @Json(name = "notification_id") val id: Int = 0,
    @Json(name = "push_type") val type: String = ""
)
