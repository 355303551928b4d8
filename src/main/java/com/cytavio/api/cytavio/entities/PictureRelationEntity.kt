/*
 * Holds one picture relation record read from JSON, with every field nullable, so absent or null
 * keys become null.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PictureRelationEntity(
    @Json(name = "obj_id")
    val objId: Long?,
    @Json(name = "obj_type")
    val objType: String?,
    val name: String?,
    @Json(name = "name_orig")
    val originalName: String?
)
