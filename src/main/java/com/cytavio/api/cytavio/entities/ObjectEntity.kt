/*
 * Pairs an integer id with a type string. Both have defaults, so either JSON key may be omitted.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ObjectEntity constructor(
    val id: Int = 0,
    val type: String = ""
)
