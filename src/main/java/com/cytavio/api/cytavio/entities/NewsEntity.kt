package com.cytavio.api.cytavio.entities

import java.util.Date

import jn.l_2

import rl.q_2
import rl.s_2

/**
 * Only id lacks a default, so news_id must always be present, while every other key may be absent.
 */
@s_2(generateAdapter = true)
data class NewsEntity(

    val attachments: List<AttachmentEntity> = emptyList(),

    val source: String = "",

    val text: String = "",

    val title: String = "",

    val url: String = "",


    @q_2(name = "news_date")
    val date: l_2<Date, String>? = null,

    @q_2(name = "news_id")
    val id: Int,

    @q_2(name = "photo")
    val image: PictureEntity? = null,

    @q_2(name = "source_id")
    val sourceId: Int? = null,
)
