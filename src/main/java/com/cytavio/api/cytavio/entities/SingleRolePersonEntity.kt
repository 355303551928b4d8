/*
 * Describes one person in a single role, mapped from JSON by Moshi, with snake_case keys renamed
 * through @Json; every property has a default, so any key may be absent.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The dubbing list holds further SingleRolePersonEntity objects of the same shape, so Moshi parses
 * it recursively.
 */
@JsonClass(generateAdapter = true)
data class SingleRolePersonEntity(
    val age: Int? = null,
    val isDead: Boolean = false,
    val name: String = "",
    val sex: String = "",
    @Json(name = "persona_id")
    val id: Int = 0,
    @Json(name = "greyscale_image")
    val isGrayScale: Boolean = false,
    @Json(name = "image")
    val imageUrl: String? = null,
    @Json(name = "name_orig")
    val originalName: String? = null,
    @Json(name = "role")
    val roleName: String? = null,
    @Json(name = "role_image")
    val characterPicture: PictureEntity? = null,
    @Json(name = "amplua_id")
    val roleType: String = "",
    @Json(name = "amplua_title")
    val roleTitle: String = "",
    @Json(name = "in_credits")
    val nameInCredits: String = "",
    @Json(name = "dubbing")
    val dubbing: List<SingleRolePersonEntity> = emptyList()
)
