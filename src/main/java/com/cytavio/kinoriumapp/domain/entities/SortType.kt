/*
 * Lists the sort orders the app can ask for. For each one, it gives a key string resource, a
 * description string resource and whether a signed-in user is required. getRequestKey builds on
 * getResponseKeyRes: it resolves that resource into text at call time through the App instance
 * taken from Koin. As a result, the request key comes from string resources, not from the enum
 * name. getDescriptionRes and getRequiresLogin are independent lookups on the same constants.
 */
package com.cytavio.kinoriumapp.domain.entities

import android.os.Parcelable

import androidx.annotation.StringRes

import com.cytavio.kinoriumapp.App
import com.cytavio.kinoriumapp.R

import kotlinx.parcelize.Parcelize

import org.koin.java.KoinJavaComponent.get

@Parcelize
enum class SortType : Parcelable {
    DEFAULT,
    PREMIER_DATE,
    FRIENDS_RATING,
    CYTAVIO_RATING,
    CYTAVIO_SERIES_RATING,
    IMDB_RATING,
    CRITICS_RATING,
    RU_NAME,
    EN_NAME,
    POPULARITY,
    COUNT,
    YEAR,
    SERIES_YEAR,
    DIGITAL_DATE,
    NATURAL_ORDER,
    AWAIT_RATING,
    RATING,
    USER_RATING,
    DATE,
    MY_RATING,
    RECENT,
    COMPLETED,
    EPISODE_DATE,
    SORT_DATE,
    ADD_DATE,
    RUNTIME,
    RANDOM,
    RELEVANCE,
    LIKE,
    SIMILARITY,
    BUDGET,
    BOX,
    UNCOMPLETED,
    SERIES_EPISODE_RUNTIME,
    SERIES_RUNTIME,
    SERIES_NEW_SEASONS,
    SERIES_STATUS;

    /**
     * The companion object is empty, so SortType.Companion exists as a receiver for extension
     * members.
     */
    companion object

    /**
     * Gives the resource whose text getRequestKey returns. Two constants share one resource, so
     * the mapping is not one-to-one.
     */
    @StringRes
    fun getResponseKeyRes(): Int {
        return when (this) {
            DEFAULT -> R.string.sort_type_default
            PREMIER_DATE -> R.string.sort_type_premier_date
            FRIENDS_RATING -> R.string.sort_type_friends_rating
            CYTAVIO_RATING -> R.string.sort_type_cytavio_rating
            CYTAVIO_SERIES_RATING -> R.string.sort_type_cytavio_series_rating
            IMDB_RATING -> R.string.sort_type_imdb_rating
            CRITICS_RATING -> R.string.sort_type_critics_rating
            RU_NAME -> R.string.sort_type_ru_name
            EN_NAME -> R.string.sort_type_en_name
            POPULARITY -> R.string.sort_type_popularity
            DIGITAL_DATE -> R.string.sort_type_digital_date
            COUNT -> R.string.sort_type_count
            YEAR -> R.string.sort_type_year
            SERIES_YEAR -> R.string.sort_type_series_year
            NATURAL_ORDER -> R.string.sort_type_natural_order
            AWAIT_RATING -> R.string.sort_type_await_rating
            RATING -> R.string.sort_type_rating
            MY_RATING -> R.string.sort_type_my_rating
            USER_RATING -> R.string.sort_type_user_rating
            DATE -> R.string.sort_type_date
            RECENT -> R.string.sort_type_recent
            COMPLETED -> R.string.sort_type_completed
            EPISODE_DATE -> R.string.sort_type_episode_date
            SORT_DATE -> R.string.sort_type_sort_date
            ADD_DATE -> R.string.sort_type_add_date
            // RUNTIME and SERIES_EPISODE_RUNTIME map to the same resource, so getRequestKey
            // returns the same string for both. Only their descriptions differ.
            RUNTIME, SERIES_EPISODE_RUNTIME -> R.string.sort_type_runtime
            RANDOM -> R.string.sort_type_random
            RELEVANCE -> R.string.sort_type_relevance
            LIKE -> R.string.sort_type_like
            SIMILARITY -> R.string.sort_type_similarity
            BUDGET -> R.string.sort_type_budget
            BOX -> R.string.sort_type_box
            UNCOMPLETED -> R.string.sort_type_uncompleted
            SERIES_RUNTIME -> R.string.sort_type_series_runtime
            SERIES_NEW_SEASONS -> R.string.sort_type_series_new_seasons
            SERIES_STATUS -> R.string.sort_type_series_status
        }
    }

    /**
     * Each constant has its own description resource, including the pair that shares a key
     * resource above.
     */
    @StringRes
    fun getDescriptionRes(): Int {
        return when (this) {
            DEFAULT -> R.string.sort_type_default_description
            PREMIER_DATE -> R.string.sort_type_premier_date_description
            FRIENDS_RATING -> R.string.sort_type_friends_rating_description
            CYTAVIO_RATING -> R.string.sort_type_cytavio_rating_description
            CYTAVIO_SERIES_RATING -> R.string.sort_type_cytavio_series_rating_description
            IMDB_RATING -> R.string.sort_type_imdb_rating_description
            CRITICS_RATING -> R.string.sort_type_critics_rating_description
            RU_NAME -> R.string.sort_type_ru_name_description
            EN_NAME -> R.string.sort_type_en_name_description
            POPULARITY -> R.string.sort_type_popularity_description
            DIGITAL_DATE -> R.string.sort_type_digital_date_description
            COUNT -> R.string.sort_type_count_description
            YEAR -> R.string.sort_type_year_description
            SERIES_YEAR -> R.string.sort_type_series_year_description
            NATURAL_ORDER -> R.string.sort_type_natural_order_description
            AWAIT_RATING -> R.string.sort_type_await_rating_description
            RATING -> R.string.sort_type_rating_description
            MY_RATING -> R.string.sort_type_my_rating_description
            USER_RATING -> R.string.sort_type_user_rating_description
            DATE -> R.string.sort_type_date_description
            RECENT -> R.string.sort_type_recent_description
            COMPLETED -> R.string.sort_type_completed_description
            EPISODE_DATE -> R.string.sort_type_episode_date_description
            SORT_DATE -> R.string.sort_type_sort_date_description
            ADD_DATE -> R.string.sort_type_add_date_description
            RUNTIME -> R.string.sort_type_runtime_description
            // This description is separate, even though the request key is the same as RUNTIME's.
            SERIES_EPISODE_RUNTIME -> R.string.sort_type_series_episode_runtime_description
            RANDOM -> R.string.sort_type_random_description
            RELEVANCE -> R.string.sort_type_relevance_description
            LIKE -> R.string.sort_type_like_description
            SIMILARITY -> R.string.sort_type_similarity_description
            BUDGET -> R.string.sort_type_budget_description
            BOX -> R.string.sort_type_box_description
            UNCOMPLETED -> R.string.sort_type_uncompleted_description
            SERIES_RUNTIME -> R.string.sort_type_series_runtime_description
            SERIES_NEW_SEASONS -> R.string.sort_type_series_new_seasons_description
            SERIES_STATUS -> R.string.sort_type_series_status_description
        }
    }

    /**
     * Fetches App from Koin's global container, so Koin must be started before this is called. The
     * text follows the current resource configuration, so a locale-qualified string resource would
     * change the returned key.
     */
    fun getRequestKey(): String {
        return get<App>(App::class.java).getString(getResponseKeyRes())
    }

    /**
     * Only MY_RATING, COMPLETED, ADD_DATE and SIMILARITY return true. Every other constant,
     * including any newly added one, falls through to else and returns false.
     */
    fun getRequiresLogin(): Boolean {
        return when (this) {
            MY_RATING,
            COMPLETED,
            ADD_DATE,
            SIMILARITY -> true
            else -> false
        }
    }
}
