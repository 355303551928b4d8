/*
 * Named item whose JSON key enable fills isEnabled, false when absent. id carries ToString.
 */
package com.cytavio.api.cytavio.entities

import com.cytavio.api.cytavio.adapters.ToString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NamedEntity(@ToString val id: String, val name: String, @Json(name =
    "enable") val isEnabled: Boolean = false)
