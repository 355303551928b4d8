/*
 * Holds one page of AwardEntity items; every property defaults when its JSON key is absent.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AwardListEntity(
    override val list: List<AwardEntity> = emptyList(),
    override val hasMore: Boolean = false,
    override val count: Int = 0
) : ListEntity<AwardEntity>
