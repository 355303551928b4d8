/*
 * Holds one non-null title, the sole key TitledEntityJsonAdapter reads and writes.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TitledEntity(
    val title: String
)
