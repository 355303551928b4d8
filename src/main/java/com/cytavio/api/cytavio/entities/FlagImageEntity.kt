/*
 * Holds a flag image string and its id, both defaulting to empty.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlagImageEntity(
    val image: String = "",
    val id: String = ""
)
