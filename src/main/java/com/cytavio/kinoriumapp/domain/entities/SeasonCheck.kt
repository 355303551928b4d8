/*
 * Pairs a season with whether it is checked, as a parcelable value.
 */
package com.cytavio.kinoriumapp.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SeasonCheck(
    val season: Season,
    val checked: Boolean
) : Parcelable
