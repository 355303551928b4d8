/*
 * Maps each MovieListType to the string resources and buttons of its empty-list state. The title
 * and message functions return Int?, because some branches give null, so callers must handle a
 * missing resource.
 */
package app.extension

import androidx.annotation.StringRes
import com.cytavio.domain.entities.MovieListType
import com.cytavio.kinoriumapp.R

/**
 * Series list types get their own messages, and the four recommendation types share one. Any type
 * not listed, including FRIEND_RECOMMENDATIONS, falls back to a general resource.
 */
@StringRes
fun MovieListType.emptyMessageResource() = when (this) {
    MovieListType.MY_SERIES -> R.string.series_lists_section_my_series_empty_message
    MovieListType.MY_FUTURE_SERIES -> R.string.series_lists_section_future_serial_empty_message
    MovieListType.MY_DROPPED_SERIES -> R.string.series_lists_section_drop_serial_empty_message
    MovieListType.MY_FINISHED_SERIES -> R.string.series_lists_section_end_serial_empty_message
    MovieListType.MY_SCHEDULED_SERIES -> R.string.series_lists_section_calendar_serial_empty_message
    MovieListType.RECOMMENDATIONS,
    MovieListType.SERIES_RECOMMENDATIONS,
    MovieListType.MOVIE_RECOMMENDATIONS,
    MovieListType.SEQUEL_RECOMMENDATIONS -> R.string.series_lists_section_recommendation_serial_empty_message
    // Star recommendations return null here rather than the fallback, so they show no message.
    MovieListType.STAR_RECOMMENDATIONS -> null
    else -> R.string.empire_strikes_back
}

/**
 * Here the else branch is null, so only the listed types get a title.
 */
@StringRes
fun MovieListType.emptyTitleResource() = when (this) {
    MovieListType.MY_SERIES -> R.string.series_lists_section_my_series_empty_title
    MovieListType.MY_FUTURE_SERIES -> R.string.series_lists_section_future_serial_empty_title
    MovieListType.MY_DROPPED_SERIES -> R.string.series_lists_section_drop_serial_empty_title
    MovieListType.MY_FINISHED_SERIES -> R.string.series_lists_section_end_serial_empty_title
    MovieListType.MY_SCHEDULED_SERIES -> R.string.series_lists_section_calendar_serial_empty_title
    MovieListType.RECOMMENDATIONS,
    MovieListType.SERIES_RECOMMENDATIONS,
    MovieListType.MOVIE_RECOMMENDATIONS,
    MovieListType.SEQUEL_RECOMMENDATIONS -> R.string.series_lists_section_recommendation_serial_empty_title
    // Friend and star recommendations have their own titles here, unlike in the message mapping
    // above.
    MovieListType.FRIEND_RECOMMENDATIONS -> R.string.movie_lists_recommendations_friends_empty
    MovieListType.STAR_RECOMMENDATIONS -> R.string.movie_lists_recommendations_stars_empty
    else -> null
}

/**
 * Empty recommendation lists other than the series ones offer the movie lists, where rating
 * movies makes recommendations possible.
 */
fun MovieListType.showsMovieListsButton() = when (this) {
    MovieListType.RECOMMENDATIONS,
    MovieListType.MOVIE_RECOMMENDATIONS,
    MovieListType.SEQUEL_RECOMMENDATIONS,
    MovieListType.FRIEND_RECOMMENDATIONS,
    MovieListType.STAR_RECOMMENDATIONS -> true
    else -> false
}

/** Empty lists of the user's own series and series recommendations offer the popular series. */
fun MovieListType.showsPopularSeriesButton() = when (this) {
    // SERIES_RECOMMENDATIONS is the only recommendation type that gets this button instead of the
    // movie lists button.
    MovieListType.MY_SERIES,
    MovieListType.MY_FUTURE_SERIES,
    MovieListType.MY_DROPPED_SERIES,
    MovieListType.MY_FINISHED_SERIES,
    MovieListType.MY_SCHEDULED_SERIES,
    MovieListType.SERIES_RECOMMENDATIONS -> true
    else -> false
}
