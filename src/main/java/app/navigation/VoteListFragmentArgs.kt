/*
 * Describes the global navigation action to the vote list screen, packing the movie id as an Int
 * and the title as a String into a new Bundle on each read.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cytavio.kinoriumapp.R

class VoteListFragmentArgs(
    val movieId: Int,
    val title: String
) : NavDirections {
  override val actionId: Int
    get() = R.id.action_global_voteListFragment


  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putInt("movieId", this.movieId)
      result.putString("title", this.title)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as VoteListFragmentArgs

    if (movieId != other.movieId) return false
    if (title != other.title) return false

    return true
  }

  override fun hashCode(): Int {
    // Example: movieId 5 and a title hashing to h give 155 + h.
    var result = movieId
    result = 31 * result + title.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionGlobalVoteListFragment(movieId=$movieId, title=$title)"
  }
}
