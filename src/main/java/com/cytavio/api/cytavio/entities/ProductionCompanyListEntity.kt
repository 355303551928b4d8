/*
 * Wraps one page of production companies with a more-results flag and a count, each defaulting
 * when absent.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductionCompanyListEntity(
    override val list: List<ProductionCompanyEntity> = emptyList(),
    override val hasMore: Boolean = false,
    override val count: Int = 0,
) : ListEntity<ProductionCompanyEntity>
