/*
 * Relation type with id and title, both required in JSON.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MovieRelationTypeEntity(val id: String, val title: String)
