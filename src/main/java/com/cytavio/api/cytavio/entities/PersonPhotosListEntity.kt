/*
 * Holds one required property: a list of PersonMoviePhotos entries.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonPhotosListEntity(
    val list: List<PersonMoviePhotos>
)
