package com.cytavio.api.cytavio.entities

import moshi.Json
import moshi.JsonClass

/**
 * "album_id" maps onto albumId, and both fields fall back to "" when their key is absent.
 */
@JsonClass(generateAdapter = true)
class SoundtrackAlbumEntity(
    @Json(name = "album_id") val albumId: String = "",
    val source: String = ""
)
