/*
 * Directions for the global person list action, passing a movie id and a title. The id is put in
 * the Bundle as an Int under "movieId" and the title as a String under "movieTitle". Equality and
 * hashing cover both values.
 */
package app.navigation

import android.os.Bundle
import com.cytavio.kinoriumapp.R
import androidx.navigation.NavDirections

class PersonListFragmentAction(
    val movieId: Int,
    val movieTitle: String,
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_global_personListFragment

    override val arguments: Bundle
        get() {
        val result = Bundle()
        result.putInt("movieId", this.movieId)
        result.putString("movieTitle", this.movieTitle)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass !== other.javaClass) return false

        other as PersonListFragmentAction
        if (movieId != other.movieId) return false
        if (movieTitle != other.movieTitle) return false

        return true
    }

    override fun hashCode(): Int {
        // Worked example: movieId 5 with title "A" gives 5 * 31 + 65 = 220, where 65 is the hash
        // of "A".
        var result = movieId
        result = 31 * result + movieTitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionGlobalPersonListFragment(movieId=$movieId, movieTitle=$movieTitle)"
    }
}
