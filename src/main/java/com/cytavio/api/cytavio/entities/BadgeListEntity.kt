/*
 * Holds one page of BadgeEntity items; every property defaults when its JSON key is absent.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BadgeListEntity(
    override val list: List<BadgeEntity> = emptyList(),
    override val hasMore: Boolean = false,
    override val count: Int = 0
) : ListEntity<BadgeEntity>
