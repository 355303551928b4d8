/*
 * A ListEntity of critic reviews plus a string-to-string counters map; all four fields have
 * defaults, so each may be absent from JSON.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CriticReviewListEntity(
        override val list: List<CriticReviewEntity> = emptyList(),
        override val hasMore: Boolean = false,
        override val count: Int = 0,
        val counters: Map<String, String> = emptyMap()
) : ListEntity<CriticReviewEntity>
