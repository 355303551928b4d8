/*
 * A sealed set of filter sources that can be passed through Android bundles. Variants with an id
 * or list type compare by that value, and each variant without arguments compares equal to every
 * other instance of itself.
 */
package com.cytavio.kinoriumapp.domain.entities.filter

import android.os.Parcelable
import com.cytavio.domain.entities.MovieListType
import kotlinx.parcelize.Parcelize

sealed class FilterName : Parcelable {
    @Parcelize
    data class Navigator @JvmOverloads constructor(
        private var dummy: Int = 0
    ) : FilterName()

    @Parcelize
    data class Directory(val id: String) : FilterName()

    @Parcelize
    data class Collection(val id: Int) : FilterName()

    @Parcelize
    data class User(val id: Int) : FilterName()

    @Parcelize
    data class UserFutureList @JvmOverloads constructor(
        private var dummy: Int = 0
    ) : FilterName()

    @Parcelize
    data class UserSimilarList @JvmOverloads constructor(
        private var dummy: Int = 0
    ) : FilterName()

    @Parcelize
    data class Connections(val id: Int) : FilterName()

    @Parcelize
    data class GeneralMovieList(val type: MovieListType) : FilterName()
}
