package com.cytavio.kinoriumapp.domain.entities

import android.content.Context
import android.os.Parcelable
import com.cytavio.kinoriumapp.R
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class Episode(
    val id: Int,
    val season: Int,
    val number: Int,
    val date: Pair<Date, String>?,
    val name: String,
    val originalName: String,
    val isBlocked: Boolean,
    val isChecked: Boolean,
    val daysUntilPremiere: Int?,
    val rating: Rating?,
    val userRating: Int?,
    val movieId: Int?,
    /** The episode's check is on its way to the server (the movie page's next episodes while they reload). */
    val fetching: Boolean = false,
): Parcelable {

    /**
     * Season and number go into the resource format in that order.
     */
    fun formattedEpisodeNumber(context: Context): String =
        context.getString(R.string.episode_short_notation, season, number)

    /**
     * Episode number 0 marks a special, whatever the season.
     */
    fun isSpecial() = number == 0
}
