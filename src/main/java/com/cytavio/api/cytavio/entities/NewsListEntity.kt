package com.cytavio.api.cytavio.entities

import rl.s_2

/**
 * Every property has a default, so an empty JSON object yields an empty list, false and 0.
 */
@s_2(generateAdapter = true)
class NewsListEntity(
    override val list: List<NewsEntity> = emptyList(),

    override val hasMore: Boolean = false,

    override val count: Int = 0,
) : ListEntity<NewsEntity>
