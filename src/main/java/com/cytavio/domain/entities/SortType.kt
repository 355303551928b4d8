/*
 * Enum of sort orders, parcelled by @Parcelize. The last group applies to series only.
 */
package com.cytavio.domain.entities

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class SortType : Parcelable {
    DEFAULT, PREMIER_DATE, FRIENDS_RATING, CYTAVIO_RATING, CYTAVIO_SERIES_RATING,
    IMDB_RATING, CRITICS_RATING, RU_NAME, EN_NAME, POPULARITY, COUNT, YEAR,
    SERIES_YEAR, DIGITAL_DATE, NATURAL_ORDER, AWAIT_RATING, RATING, USER_RATING,
    DATE, MY_RATING, RECENT, COMPLETED, EPISODE_DATE, SORT_DATE, ADD_DATE, RUNTIME,
    RANDOM, RELEVANCE, LIKE, SIMILARITY, BUDGET,
    BOX, UNCOMPLETED,

    //series specific
    SERIES_EPISODE_RUNTIME, SERIES_RUNTIME, SERIES_NEW_SEASONS, SERIES_STATUS;

    /**
     * Returns 0 because parcelling writes no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The empty companion object gives extension functions a SortType receiver to attach to.
     */
    companion object
}
