/*
 * Moshi model of a picture's metadata, read from the picture's "meta" object.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The "episode_data" key fills episode, and any missing key keeps its empty default.
 */
@JsonClass(generateAdapter = true)
public data class PictureMetaEntity(
  public val relations: List<PictureRelationEntity> = emptyList(),
  public val language: String = "",
  @Json(name = "episode_data")
  public val episode: EpisodeEntity? = null,
)
