package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A chart or list a movie is trending in; key is the trend id the server sends.
 */
@Parcelize
enum class TrendType(val key: String) : Parcelable {
    TOP_500_RANK("top500"),
    WORLDWIDE_RANK("worldwide"),
    WORLD_CINEMA("world_cinema"),
    TOP250("top250"),
    TOP250TV("top250tv"),
    PREMIERES("premieres"),
    CINEMA_TODAY("cinema_today"),
    ONLINE("online"),
    TV("tv"),
    RECOMMENDATIONS("recommendations"),
    MY_SERIES("my_series")
}

/**
 * The kind of titles a trend counts; key is the trend type the server sends.
 */
@Parcelize
enum class TrendSubtype(val key: String) : Parcelable {
    MOVIES("movies"),
    TV_SHOWS("tv_shows"),
    FRIENDS("friends"),
    SEQUELS_OR_PREQUELS("sequels")
}
