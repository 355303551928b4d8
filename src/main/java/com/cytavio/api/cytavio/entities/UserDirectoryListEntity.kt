/*
 * Response wrapper holding the user lists under the required ulist key, plus an optional items map
 * and count.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDirectoryListEntity(
    @Json(name = "ulist") val list: List<UserDirectoryEntity>,
    val items: Map<String, List<String>>? = null,
    @Json(name = "cnt") val count: Int? = null
)
