/*
 * Holds a picture's source and web address strings plus nested size maps, each empty when absent.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PictureWithMappedSizeEntity(
    val sizes: Map<String, Map<String, Int>> = mapOf(),
    @Json(name = "src") val uriString: String = "",
    @Json(name = "webURL") val externalUriString: String = ""
)
