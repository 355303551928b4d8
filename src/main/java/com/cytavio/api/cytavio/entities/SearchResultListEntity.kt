/*
 * A search result page implementing ListEntity, with default list, hasMore and count, plus a
 * string-keyed map of SearchUserDataValue. Because list elements are an interface type, decoding
 * needs a SearchResultEntity adapter registered with Moshi.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class SearchResultListEntity(
    override val list: List<SearchResultEntity> = emptyList(),
    override val hasMore: Boolean = false,
    override val count: Int = 0,
    val user: Map<String, SearchUserDataValue> = emptyMap(),
) : ListEntity<SearchResultEntity>
