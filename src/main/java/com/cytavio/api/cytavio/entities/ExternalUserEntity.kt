/*
 * Holds one external user record as Moshi reads it, with user_id mapped to userId and votes mapped
 * to voteCount.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so a JSON object lacking any key still decodes; votes stays a
 * String.
 */
@JsonClass(generateAdapter = true)
data class ExternalUserEntity(
    @Json(name = "user_id") val userId: String = "",
    val avatar: String = "",
    val info: String = "",
    val login: String = "",
    val name: String = "",
    @Json(name = "votes") val voteCount: String = "",
    val export: List<Any> = emptyList(),
    val `import`: List<String> = emptyList()
)
