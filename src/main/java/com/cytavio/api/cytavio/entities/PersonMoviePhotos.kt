/*
 * Pairs an optional movie with its required list of pictures.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonMoviePhotos(
    val movie: MovieEntity?,
    val list: List<PictureEntity>
)
