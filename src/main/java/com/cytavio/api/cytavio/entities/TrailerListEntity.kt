/*
 * Holds one page of trailer items, with a more-results flag and a count, plus string-keyed maps of
 * trailer types and languages.
 */
package com.cytavio.api.cytavio.entities

data class TrailerListEntity(
    override val list: List<TrailerItemEntity> = emptyList(),
    override val hasMore: Boolean = false,
    override val count: Int = 0,
    val types: Map<String, TrailerTypeInfoEntity> = emptyMap(),
    val languages: Map<String, LanguageEntity> = emptyMap()
) : ListEntity<TrailerItemEntity>
