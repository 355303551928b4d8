/*
 * One user list parsed from JSON, with wire keys mapped to Kotlin names. id, read from ulist_id
 * through ToString, has no default. Its key must be present.
 */
package com.cytavio.api.cytavio.entities

import com.cytavio.api.cytavio.adapters.ToBoolean
import com.cytavio.api.cytavio.adapters.ToString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDirectoryEntity(
    @Json(name = "ulist_id") @ToString val id: String,
    @Json(name = "obj_type") val entityType: String = "",
    val title: String = "",
    val sequence: Int = 0,
    @ToBoolean val private: Boolean = false,
    val special: String = "",
    @ToBoolean val auto_cleaning: Boolean = false,
    @Json(name = "cnt") val count: Int = 0,
    val order: String = "",
)
