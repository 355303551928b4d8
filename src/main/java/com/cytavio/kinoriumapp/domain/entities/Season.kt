/*
 * Per-season data: its number, rating text, flags blocking checking and rating, and an optional
 * user rating.
 */
package com.cytavio.kinoriumapp.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Season(
    val number: Int,
    val rating: String,
    val checkBlocked: Boolean,
    val rateBlocked: Boolean,
    val userRating: Int?,
) : Parcelable
