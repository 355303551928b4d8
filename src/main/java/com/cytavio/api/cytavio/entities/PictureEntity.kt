/*
 * Moshi model of a picture; the JSON keys "src" and "webURL" fill the two URI strings.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Fields absent from the JSON keep their empty or null defaults.
 */
@JsonClass(generateAdapter = true)
public data class PictureEntity(
  public val sizes: Map<String, List<String>> = emptyMap(),
  @Json(name = "src")
  public val uriString: String = "",
  @Json(name = "webURL")
  public val externalUriString: String = "",
  public val meta: PictureMetaEntity? = null,
)
