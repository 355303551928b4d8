/*
 * Implements ListEntity for SingleRolePersonEntity items; list, hasMore and count default to
 * empty, false and zero.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PersonListEntity(
    override val list: List<SingleRolePersonEntity> = emptyList(),
    override val hasMore: Boolean = false,
    override val count: Int = 0,
) : ListEntity<SingleRolePersonEntity>
