/*
 * Holds a page of found users, read from found_friends, with false, 0, an empty string and an
 * empty list as the defaults for missing keys.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ExternalUserListEntity(
    override val hasMore: Boolean = false,
    override val count: Int = 0,
    val action: String = "",
    @Json(name = "found_friends")
    override var list: List<UserEntity> = emptyList()
) : ListEntity<UserEntity>
