/*
 * Converts the episode list's series id and title between a typed object and a Bundle; toBundle
 * and fromBundle share the keys "movieId" and "movieTitle", so renaming one side breaks the round
 * trip.
 */
package app.episodelist2

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The episode list's arguments: the series' id ("movieId") and its title ("movieTitle", the
 * toolbar's title).
 */
data class EpisodeListFragmentArgs(
    val movieId: Int,
    val movieTitle: String,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("movieId", movieId)
        putString("movieTitle", movieTitle)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EpisodeListFragmentArgs {
            // Checked first because getInt returns 0 for an absent key, which would otherwise pass
            // silently.
            if (!bundle.containsKey("movieId")) {
                throw IllegalArgumentException("Required argument \"movieId\" is missing and does not have an android:defaultValue")
            }
            val movieTitle = bundle.getString("movieTitle")
                ?: throw IllegalArgumentException("Argument \"movieTitle\" is marked as non-null but was passed a null value.")
            return EpisodeListFragmentArgs(bundle.getInt("movieId"), movieTitle)
        }
    }
}
