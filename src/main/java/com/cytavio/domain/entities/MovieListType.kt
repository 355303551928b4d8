/*
 * Enumerates the kinds of movie list the app shows, each tied to two string resources. The text of
 * one is the key sent in requests, and the text of the other is the user-facing description
 * exposed through Describable. Both are resolved against a Context at call time, so the entries
 * hold only resource ids.
 */
package com.cytavio.domain.entities

import android.content.Context

import androidx.annotation.StringRes

import app.display.Describable

import com.cytavio.kinoriumapp.R

import kotlinx.parcelize.Parcelize

/**
 * A requestKeyRes of 0 means the list has no request key; descriptionRes implements the
 * Describable member.
 */
@Parcelize
enum class MovieListType(@StringRes private val requestKeyRes: Int, @StringRes override val descriptionRes: Int)
    : Describable {

    IN_THEATERS(R.string.movie_list_type_in_theaters, R.string.movie_lists_section_in_theaters),
    ONLINE(R.string.movie_list_type_online, R.string.movie_lists_section_online),
    PREMIERS(R.string.movie_list_type_premiers, R.string.movie_lists_section_premier),

    ONLINE_PREMIERS(R.string.movie_list_type_online_premiers, R.string.movie_lists_section_soon_online),

    RECOMMENDATIONS(R.string.movie_list_type_recommendations, R.string.movie_lists_section_recommendations),
    NAVIGATOR(R.string.movie_list_type_navigator, R.string.title_navigator),
    COLLECTION(R.string.movie_list_type_collection, R.string.movie_list_type_collection_description),

    POPULAR_SERIES(R.string.movie_list_type_series, R.string.movie_lists_section_series),
    MY_SERIES(R.string.movie_list_type_my_series, R.string.movie_lists_section_my_series),
    /**
     * Shares its description with RECOMMENDATIONS, so only the request key tells them apart in
     * text.
     */
    SERIES_RECOMMENDATIONS(R.string.movie_list_type_recommended_series, R.string.movie_lists_section_recommendations),
    MY_SCHEDULED_SERIES(R.string.movie_list_type_my_scheduled_series, R.string.movie_lists_section_calendar_series),
    MY_FUTURE_SERIES(R.string.movie_list_type_my_future_series, R.string.movie_lists_section_future_serial),
    PREMIER_SERIES(R.string.movie_list_type_premier_series, R.string.movie_lists_section_premier_serial),
    MY_DROPPED_SERIES(R.string.movie_list_type_my_dropped_series, R.string.movie_lists_section_drop_serial),
    MY_FINISHED_SERIES(R.string.movie_list_type_my_finished_series, R.string.movie_lists_section_end_serial),


    /**
     * These five entries have no resources, so their requestKey is null.
     */
    DIRECTORY(0, 0),

    USER(0, 0),
    USER_FUTURE(0, 0),
    USER_SIMILAR(0, 0),
    CONNECTIONS(0, 0),


    MOVIE_RECOMMENDATIONS(R.string.movie_list_type_movie_recommendations, R.string.movie_lists_section_recommendations_movies),
    SEQUEL_RECOMMENDATIONS(R.string.movie_list_type_sequel_recommendations, R.string.movie_lists_section_recommendations_sequels),
    FRIEND_RECOMMENDATIONS(R.string.movie_list_type_friend_recommendations, R.string.movie_lists_section_recommendations_friends),
    STAR_RECOMMENDATIONS(R.string.movie_list_type_star_recommendations, R.string.movie_lists_section_recommendations_stars),

    /**
     * Uses exactly the same two resources as IN_THEATERS, so its key and description texts match
     * that entry; only the enum value differs.
     */
    LOCAL_IN_THEATERS(R.string.movie_list_type_in_theaters, R.string.movie_lists_section_in_theaters),
    WORLD_IN_THEATERS(R.string.movie_list_type_global_in_theaters, R.string.movie_world_premier),
    NEW_SEASON_PREMIER_SERIES(R.string.movie_list_type_new_season_premier_series, R.string.movie_lists_section_premier_season),
    /**
     * Same request key as PREMIER_SERIES but a different description, so looking an entry up by
     * key text finds both.
     */
    PLAIN_PREMIER_SERIES(R.string.movie_list_type_premier_series, R.string.movie_lists_section_premier),
    PERSON(R.string.movie_list_type_person, R.string.movie_list_type_person_description),
    ALL(R.string.movie_list_type_all, R.string.movie_type_section_all);

    override fun description(context: Context): String =
        context.getString(descriptionRes)

    /**
     * Null only for a zero resource; otherwise the resource text, so IN_THEATERS and
     * LOCAL_IN_THEATERS give the same key.
     */
    fun requestKey(context: Context): String? =
            when (requestKeyRes) {
                0 -> null
                else -> context.getString(requestKeyRes)
            }
}
