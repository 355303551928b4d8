/*
 * A movie list result with hasMore and count. An absent key falls back to empty, false or zero.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MovieListEntity(override val list: List<MovieEntity> = emptyList(),
    override val hasMore: Boolean = false, override val count: Int = 0) :
    ListEntity<MovieEntity>
