/*
 * Holds one nomination as JSON data; four properties map to keys with other names, and every
 * property has a default.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NominationEntity(

    val year: String? = null,

    @Json(name = "nom_id")
    val id: Int = 0,

    @Json(name = "win")
    val isWin: Boolean = false,

    @Json(name = "nomination")
    val title: String = "",

    @Json(name = "rel")
    val relation: RelationEntity? = null,
)
