/*
 * Declares a parcelable type that can be turned into a Movie.
 */
package com.cytavio.kinoriumapp.domain.interfaces

import android.os.Parcelable

import com.cytavio.kinoriumapp.domain.entities.Movie

interface MovieConvertible : Parcelable {
    fun toMovie(): Movie
}
