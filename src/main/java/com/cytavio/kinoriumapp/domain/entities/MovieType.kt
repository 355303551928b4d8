/*
 * Kinds of titles, and which of them count as series.
 */
package com.cytavio.kinoriumapp.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class MovieType : Parcelable {
    MOVIE,
    SERIES,
    ANIMATION,
    ANIMATED_SERIES;

    /**
     * Animated series count as series, while animation on its own does not.
     */
    val isSeries: Boolean get() {
        return this == SERIES || this == ANIMATED_SERIES
    }
}
