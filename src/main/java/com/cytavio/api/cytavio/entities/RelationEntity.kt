/*
 * Holds a relation. The id comes from rel_id and has no default; name, type and original name
 * default to empty strings.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RelationEntity(
    val name: String = "",
    @Json(name = "rel_id")
    val id: Int,
    @Json(name = "rel_type")
    val type: String = "",
    @Json(name = "name_orig")
    val originalName: String = "",
)
