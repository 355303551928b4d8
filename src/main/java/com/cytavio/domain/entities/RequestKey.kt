/*
 * Enum of request keys, each tied to a string resource that supplies its text and to a filter
 * priority. Sort keys and NAV_TYPE share priority 0, STATUS and LAST_MONTH take negative values,
 * and the filter keys from SORT to KEYWORD run 1 to 19 in declaration order. Parcelling writes
 * only the constant's name.
 */
package com.cytavio.domain.entities

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.cytavio.kinoriumapp.R

/**
 * resource is kept private, so callers get the key text only through requestKey, never the raw
 * resource id.
 */
enum class RequestKey(private val resource: Int, val filterPriority: Int) : Parcelable {
    PREMIER_DATE(R.string.request_key_premier_date, 0),
    FRIENDS_RATING(R.string.request_key_friends_rating, 0),
    CYTAVIO_SERIES_RATING(R.string.request_key_cytavio_series_rating, 0),
    RU_NAME(R.string.request_key_ru_name, 0),
    EN_NAME(R.string.request_key_en_name, 0),
    POPULARITY(R.string.request_key_popularity, 0),
    DIGITAL_DATE(R.string.request_key_digital_date, 0),
    COUNT(R.string.request_key_count, 0),
    SERIES_YEAR(R.string.request_key_series_year, 0),
    NATURAL_ORDER(R.string.request_key_natural_order, 0),
    AWAIT_RATING(R.string.request_key_await_rating, 0),
    RATING(R.string.request_key_rating, 0),
    MY_RATING(R.string.request_key_my_rating, 0),
    DATE(R.string.request_key_date, 0),
    RECENT(R.string.request_key_recent, 0),
    COMPLETED(R.string.request_key_completed, 0),
    EPISODE_DATE(R.string.request_key_episode_date, 0),
    SORT_DATE(R.string.request_key_sort_date, 0),
    ADD_DATE(R.string.request_key_add_date, 0),
    RUNTIME(R.string.request_key_runtime, 0),

    /**
     * These are the only two keys with a negative priority, so they order below every other key.
     */
    STATUS(R.string.request_key_status, -1),
    LAST_MONTH(R.string.request_key_last_month, -2),

    //дефолтные и не дефолтные разделены по приоритетности фильтров
    NAV_TYPE(R.string.request_key_nav_type, 0),
    SORT(R.string.request_key_sort, 1),
    TYPE(R.string.request_key_type, 2),
    HIDE_STATUS(R.string.request_key_hide_status, 3),
    GENRE(R.string.request_key_genre, 4),
    SPECIAL_GENRE(R.string.request_key_custom_genre, 5),
    COUNTRY(R.string.request_key_country, 6),
    VOD(R.string.request_key_vod, 7),
    YEAR(R.string.request_key_year, 8),
    USER_RATING(R.string.request_key_user_rating, 9),
    CYTAVIO_RATING(R.string.request_key_cytavio_rating, 10),
    IMDB_RATING(R.string.request_key_imdb_rating, 11),
    CRITICS_RATING(R.string.request_key_critics_rating, 12),
    BUDGET(R.string.request_key_budget, 13),
    BOX(R.string.request_key_box, 14),
    AGE(R.string.request_key_age, 15),
    LIST(R.string.request_key_list, 16),
    COMPANY_TYPE(R.string.request_key_company_type, 17),
    ADJECTIVE(R.string.request_key_adjective, 18),
    KEYWORD(R.string.request_key_keyword, 19);

    /**
     * The text comes from the context's resources, not from the constant's name, so it can differ
     * from name.
     */
    fun requestKey(context: Context) = context.getString(resource)

    override fun describeContents() = 0
    /**
     * Only the name is written, so a constant renamed after writing makes valueOf throw
     * IllegalArgumentException on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)
    /**
     * Parcelable needs a static CREATOR field, and naming the companion object CREATOR produces
     * it.
     */
    companion object CREATOR : Parcelable.Creator<RequestKey> {
        // A null string fails the !! check with a NullPointerException before valueOf runs.
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<RequestKey>(size)
    }
}
