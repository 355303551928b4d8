/*
 * Holds one news item read from and written to JSON through Moshi; every property has a default
 * except id, and four properties map to JSON keys with other names.
 */
package com.cytavio.api.cytavio.entities

import java.util.Date


import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsEntity(

    val attachments: List<AttachmentEntity> = emptyList(),

    val source: String = "",

    val text: String = "",

    val title: String = "",

    val url: String = "",


    @Json(name = "news_date")
    val date: Pair<Date, String>? = null,

    @Json(name = "news_id")
    val id: Int,

    @Json(name = "photo")
    val image: PictureEntity? = null,

    @Json(name = "source_id")
    val sourceId: Int? = null,
)
