/*
 * Groups movie list types into named sections for the UI, each section with a string resource for
 * its description and the list types it holds.
 */
package com.cytavio.kinoriumapp.domain.entities

import android.os.Parcelable
import androidx.annotation.StringRes
import com.cytavio.domain.entities.MovieListType
import com.cytavio.kinoriumapp.R
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so a whole group can be passed in bundles or navigation arguments.
 */
@Parcelize
enum class MovieListTypeGroup(@StringRes val descriptionRes: Int,
                              val types: Array<MovieListType>) : Parcelable {
    /**
     * Array order is the order the types are listed within the section.
     */
    MOVIES(R.string.movie_type_section_movie,
        arrayOf(MovieListType.IN_THEATERS,
            MovieListType.ONLINE, MovieListType.PREMIERS, MovieListType.ONLINE_PREMIERS,
            MovieListType.RECOMMENDATIONS
        )),

    SERIES(R.string.movie_type_section_serial,
        arrayOf(MovieListType.POPULAR_SERIES, MovieListType.MY_SERIES, MovieListType.MY_SCHEDULED_SERIES,
            MovieListType.SERIES_RECOMMENDATIONS, MovieListType.MY_FUTURE_SERIES,
            MovieListType.PREMIER_SERIES, MovieListType.MY_DROPPED_SERIES, MovieListType.MY_FINISHED_SERIES
        )),

    /**
     * Recommendation lists for movies, separate from the series recommendations listed under
     * SERIES.
     */
    MOVIE_RECOMMENDATIONS(R.string.movie_lists_section_recommendations,
        arrayOf(MovieListType.MOVIE_RECOMMENDATIONS, MovieListType.SEQUEL_RECOMMENDATIONS,
            MovieListType.FRIEND_RECOMMENDATIONS, MovieListType.STAR_RECOMMENDATIONS
        )),

    /**
     * Splits theater listings into local and worldwide.
     */
    MOVIES_IN_THEATERS(R.string.movie_lists_section_in_theaters,
        arrayOf(MovieListType.LOCAL_IN_THEATERS, MovieListType.WORLD_IN_THEATERS)),

    /**
     * Splits series premieres into new-season premieres and plain ones.
     */
    PREMIER_SERIES(R.string.movie_lists_section_in_theaters,
        arrayOf(MovieListType.NEW_SEASON_PREMIER_SERIES, MovieListType.PLAIN_PREMIER_SERIES))
}
