/*
 * Holds one page of movies with optional named-entity lists, trailers, a user-data map and user
 * lists, exposed through ListEntity.
 */
package com.cytavio.api.cytavio.entities

import com.cytavio.api.cytavio.adapters.ToInt
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys leave genres, countries, vod, years, trailers and user null, but specialGenres,
 * relationTypes and userLists empty, so only the former distinguish a missing key from an empty
 * one.
 */
@JsonClass(generateAdapter = true)
class FilteredMovieListEntity(
    override val list: List<AnyEntity> = emptyList(),
    override val hasMore: Boolean = false,
    val genres: List<NamedEntity>? = null,
    @Json(name = "genreskeyword") val specialGenres: List<NamedEntity> = emptyList(),
    val countries: List<NamedEntity>? = null,
    val vod: List<NamedEntity>? = null,
    val years: List<NamedEntity>? = null,
    val trailers: List<MovieEntity>? = null,
    val user: Map<String, UserDataEntity>? = null,
    @Json(name = "connectionsList") val relationTypes: List<MovieRelationTypeEntity> = emptyList(),
    @ToInt @Json(name = "cnt") override val count: Int = 0,
    @ToInt @Json(name = "ulist_id") val userListId: Int = 0,
    @Json(name = "ulist") val userLists: List<UserDirectoryEntity> = emptyList()
) : ListEntity<AnyEntity>
