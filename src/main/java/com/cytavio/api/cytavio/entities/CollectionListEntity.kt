/*
 * Groups an identified, named list of collections; every field is required.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionListEntity(
    val id: Int,
    val name: String,
    val list: List<CollectionEntity>,
)
