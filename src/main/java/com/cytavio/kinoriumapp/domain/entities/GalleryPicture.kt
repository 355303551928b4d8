/*
 * Parcelable picture for a gallery, with optional specifics text alongside it.
 */
package com.cytavio.kinoriumapp.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GalleryPicture(
    val specifics: String? = null,
    val picture: Picture
): Parcelable
