package com.cytavio.api.cytavio.entities

import moshi.Json
import moshi.JsonClass

/**
 * Every field is nullable, so absent or null keys never fail parsing.
 */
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
