/*
 * Every property has a default, so a JSON object missing any key still decodes.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttachmentEntity(
    val start: Int = 0,
    val end: Int = 0,
    val type: String = "",
    val id: Int = 0,
    val href: String = ""
)
