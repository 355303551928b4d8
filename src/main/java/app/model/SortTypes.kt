/*
 * Builds the list of sort options for a given movie list type, in the order written. A when
 * expression picks a fixed array for each type. filterNotTo then copies that array into a new
 * ArrayList. When isInfoSortAbsent is true the filter keeps every entry, and when it is false it
 * removes MY_RATING, COMPLETED, ADD_DATE and SIMILARITY. Each call returns a fresh mutable list,
 * so changing one result does not affect later calls.
 */
package app.model

import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.SortType
import com.cytavio.domain.entities.SortType.*

fun sortTypesFor(movieListType: MovieListType, isInfoSortAbsent: Boolean): ArrayList<SortType>{
    // The when has no else branch, so Kotlin requires it to cover every MovieListType value; a new
    // value needs its own branch here, even if that branch only throws.
    return when (movieListType){
        // The three theatrical types share nine options, and the flag removes none of them.
        MovieListType.IN_THEATERS,
        MovieListType.LOCAL_IN_THEATERS,
        MovieListType.WORLD_IN_THEATERS -> arrayOf(
            RATING,
            CYTAVIO_RATING,
            IMDB_RATING,
            CRITICS_RATING,
            FRIENDS_RATING,
            PREMIER_DATE,
            RUNTIME,
            RU_NAME,
            EN_NAME
        )
        // One of only two types that offer DEFAULT (CONNECTIONS is the other); all 11 options
        // survive the filter.
        MovieListType.ONLINE -> arrayOf(
            DEFAULT,
            CYTAVIO_RATING,
            IMDB_RATING,
            CRITICS_RATING,
            FRIENDS_RATING,
            YEAR,
            PREMIER_DATE,
            DIGITAL_DATE,
            RUNTIME,
            RU_NAME,
            EN_NAME
        )
        // The premiere types share four options led by PREMIER_DATE, and the flag removes none of
        // them.
        MovieListType.PREMIERS,
        MovieListType.ONLINE_PREMIERS -> arrayOf(
            PREMIER_DATE,
            SortType.COUNT,
            AWAIT_RATING,
            FRIENDS_RATING
        )
        // Twelve options; with the flag false, MY_RATING is dropped and 11 remain.
        MovieListType.NAVIGATOR -> arrayOf(
            RATING,
            MY_RATING,
            CYTAVIO_RATING,
            IMDB_RATING,
            CRITICS_RATING,
            FRIENDS_RATING,
            YEAR,
            SORT_DATE,
            DIGITAL_DATE,
            RUNTIME,
            RU_NAME,
            EN_NAME
        )
        // Fifteen options starting with NATURAL_ORDER; with the flag false, MY_RATING is removed,
        // leaving 14.
        MovieListType.COLLECTION -> arrayOf(
            NATURAL_ORDER,
            RATING,
            MY_RATING,
            CYTAVIO_RATING,
            IMDB_RATING,
            CRITICS_RATING,
            FRIENDS_RATING,
            YEAR,
            PREMIER_DATE,
            RUNTIME,
            RU_NAME,
            EN_NAME,
            BUDGET,
            BOX,
            RANDOM
        )
        // Fourteen options using the series-specific rating, year and runtime entries; the flag
        // removes none of them.
        MovieListType.POPULAR_SERIES -> arrayOf(
            RATING,
            RECENT,
            EPISODE_DATE,
            SORT_DATE,
            CYTAVIO_SERIES_RATING,
            IMDB_RATING,
            CRITICS_RATING,
            FRIENDS_RATING,
            SERIES_YEAR,
            SERIES_EPISODE_RUNTIME,
            SERIES_RUNTIME,
            RU_NAME,
            EN_NAME,
            RANDOM
        )
        // Seventeen options; with the flag false, COMPLETED is removed, giving 16, while
        // UNCOMPLETED stays because the filter does not name it.
        MovieListType.MY_SERIES -> arrayOf(
            RECENT,
            RATING,
            EPISODE_DATE,
            SERIES_NEW_SEASONS,
            SORT_DATE,
            COMPLETED,
            UNCOMPLETED,
            CYTAVIO_SERIES_RATING,
            IMDB_RATING,
            CRITICS_RATING,
            FRIENDS_RATING,
            SERIES_YEAR,
            SERIES_EPISODE_RUNTIME,
            SERIES_RUNTIME,
            RU_NAME,
            EN_NAME,
            RANDOM
        )
        // A single option that the filter never removes, so the result always has exactly one
        // element.
        MovieListType.MY_SCHEDULED_SERIES -> arrayOf(
            NATURAL_ORDER
        )
        // Fifteen options led by ADD_DATE; with the flag false, ADD_DATE is removed and RATING
        // becomes first of the remaining 14.
        MovieListType.MY_FUTURE_SERIES -> arrayOf(
            ADD_DATE,
            RATING,
            EPISODE_DATE,
            SERIES_STATUS,
            SORT_DATE,
            CYTAVIO_SERIES_RATING,
            IMDB_RATING,
            CRITICS_RATING,
            FRIENDS_RATING,
            SERIES_YEAR,
            SERIES_EPISODE_RUNTIME,
            SERIES_RUNTIME,
            RU_NAME,
            EN_NAME,
            RANDOM
        )
        // Both types share eight options; this list differs from NEW_SEASON_PREMIER_SERIES only in
        // whether RATING or SORT_DATE comes first.
        MovieListType.PREMIER_SERIES,
        MovieListType.PLAIN_PREMIER_SERIES -> arrayOf(
            RATING,
            SORT_DATE,
            SERIES_YEAR,
            SERIES_EPISODE_RUNTIME,
            SERIES_RUNTIME,
            RU_NAME,
            EN_NAME,
            RANDOM
        )
        MovieListType.NEW_SEASON_PREMIER_SERIES -> arrayOf(
            SORT_DATE,
            RATING,
            SERIES_YEAR,
            SERIES_EPISODE_RUNTIME,
            SERIES_RUNTIME,
            RU_NAME,
            EN_NAME,
            RANDOM
        )
        // Fifteen options, the same as MY_FINISHED_SERIES; the flag removes none of them.
        MovieListType.MY_DROPPED_SERIES -> arrayOf(
            RECENT,
            RATING,
            EPISODE_DATE,
            SORT_DATE,
            UNCOMPLETED,
            CYTAVIO_SERIES_RATING,
            IMDB_RATING,
            CRITICS_RATING,
            FRIENDS_RATING,
            SERIES_YEAR,
            SERIES_EPISODE_RUNTIME,
            SERIES_RUNTIME,
            RU_NAME,
            EN_NAME,
            RANDOM
        )
        MovieListType.MY_FINISHED_SERIES -> arrayOf(
            RECENT,
            RATING,
            EPISODE_DATE,
            SORT_DATE,
            UNCOMPLETED,
            CYTAVIO_SERIES_RATING,
            IMDB_RATING,
            CRITICS_RATING,
            FRIENDS_RATING,
            SERIES_YEAR,
            SERIES_EPISODE_RUNTIME,
            SERIES_RUNTIME,
            RU_NAME,
            EN_NAME,
            RANDOM
        )
        // All six recommendation types share eleven options led by RANDOM, and the flag removes
        // none of them.
        MovieListType.RECOMMENDATIONS,
        MovieListType.MOVIE_RECOMMENDATIONS,
        MovieListType.SERIES_RECOMMENDATIONS,
        MovieListType.SEQUEL_RECOMMENDATIONS,
        MovieListType.FRIEND_RECOMMENDATIONS,
        MovieListType.STAR_RECOMMENDATIONS -> arrayOf(
            RANDOM,
            RELEVANCE,
            RATING,
            CYTAVIO_RATING,
            IMDB_RATING,
            CRITICS_RATING,
            FRIENDS_RATING,
            YEAR,
            RUNTIME,
            RU_NAME,
            EN_NAME
        )
        // Eighteen options; with the flag false, MY_RATING is removed, leaving 17.
        MovieListType.DIRECTORY -> arrayOf(
            NATURAL_ORDER,
            DATE,
            POPULARITY,
            MY_RATING,
            CYTAVIO_RATING,
            IMDB_RATING,
            CRITICS_RATING,
            AWAIT_RATING,
            FRIENDS_RATING,
            YEAR,
            PREMIER_DATE,
            DIGITAL_DATE,
            RUNTIME,
            RU_NAME,
            EN_NAME,
            BUDGET,
            BOX,
            RANDOM
        )
        // This list offers USER_RATING rather than MY_RATING, so the flag never shortens its 18
        // options.
        MovieListType.USER,
        MovieListType.USER_FUTURE -> arrayOf(
            DATE,
            POPULARITY,
            USER_RATING,
            CYTAVIO_RATING,
            IMDB_RATING,
            CRITICS_RATING,
            AWAIT_RATING,
            FRIENDS_RATING,
            YEAR,
            PREMIER_DATE,
            DIGITAL_DATE,
            RUNTIME,
            RU_NAME,
            EN_NAME,
            BUDGET,
            BOX,
            RANDOM,
            LIKE
        )
        // Same as USER plus SIMILARITY, 19 options in all; with the flag false, SIMILARITY is
        // removed and the result equals USER's 18.
        MovieListType.USER_SIMILAR -> arrayOf(
            DATE,
            POPULARITY,
            USER_RATING,
            SIMILARITY,
            CYTAVIO_RATING,
            IMDB_RATING,
            CRITICS_RATING,
            AWAIT_RATING,
            FRIENDS_RATING,
            YEAR,
            PREMIER_DATE,
            DIGITAL_DATE,
            RUNTIME,
            RU_NAME,
            EN_NAME,
            BUDGET,
            BOX,
            RANDOM,
            LIKE
        )
        MovieListType.CONNECTIONS -> arrayOf(
            NATURAL_ORDER,
            YEAR,
            DEFAULT,
            MY_RATING,
            CYTAVIO_RATING,
            IMDB_RATING,
            CRITICS_RATING,
            FRIENDS_RATING,
            RUNTIME,
            RU_NAME,
            EN_NAME
        )
        // MY_RATING is added only through a null placeholder that filterNotNull drops. So the flag
        // false gives 8 options, and the flag true gives 9 with MY_RATING third.
        MovieListType.PERSON -> arrayOf(
            PREMIER_DATE,
            POPULARITY,
            if (isInfoSortAbsent) MY_RATING else null,
            CYTAVIO_RATING,
            IMDB_RATING,
            CRITICS_RATING,
            FRIENDS_RATING,
            RU_NAME,
            EN_NAME
        ).filterNotNull().toTypedArray()
        // ALL has no list of its own, so asking for its sort types throws NotImplementedError.
        MovieListType.ALL -> throw NotImplementedError("Invalid movie type: $movieListType")
    }.filterNotTo(ArrayList<SortType>()) { sortType ->
        if (isInfoSortAbsent) return@filterNotTo false
        // A true result drops the entry. With the flag true, the early return keeps every entry,
        // so these four are removed only when the flag is false.
        sortType == MY_RATING ||
                sortType == COMPLETED ||
                sortType == ADD_DATE ||
                sortType == SIMILARITY
    }
}
