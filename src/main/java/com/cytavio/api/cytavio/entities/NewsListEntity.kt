/*
 * Holds one page of news items with a more-available flag and a count, all defaulted.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewsListEntity(
    override val list: List<NewsEntity> = emptyList(),

    override val hasMore: Boolean = false,

    override val count: Int = 0,
) : ListEntity<NewsEntity>
