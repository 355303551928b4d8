/*
 * Identifies a soundtrack album by its album_id key and source, both defaulting to empty.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SoundtrackAlbumEntity(
    @Json(name = "album_id") val albumId: String = "",
    val source: String = ""
)
