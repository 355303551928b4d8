/*
 * Parcelable pair of a numeric id and a display name.
 */
package com.cytavio.kinoriumapp.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Named(val id: Int, val name: String): Parcelable
