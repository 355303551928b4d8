/*
 * Lists MovieEntity items for one person; person is the only parameter without a default, and the
 * JSON keys roleImages and award fill characters and awards.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PersonMovieListEntity(
    override val list: List<MovieEntity> = emptyList(),
    override val hasMore: Boolean = false,
    override val count: Int = 0,
    val person: PersonEntity,
    val best: Map<String, List<MovieEntity>>? = null,
    val user: Map<String, UserDataEntity>? = null,
    @Json(name = "roleImages") val characters: List<MovieCharacterEntity> = emptyList(),
    @Json(name = "award") val awards: AwardListEntity? = null,
) : ListEntity<MovieEntity>
