/*
 * Holds one page of decoded users, with a more-pages flag and a count, through Moshi codegen.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserListEntity(
    override val list: List<UserEntity> = emptyList(),
    override val hasMore: Boolean = false,
    override val count: Int = 0
) : ListEntity<UserEntity>
