/*
 * Picture record with a required id. type and uriString (JSON thumbnail_320) default to empty.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstagramPictureEntity(
	val id: String,
	val type: String = "",
	@Json(name = "thumbnail_320") val uriString: String = ""
)
