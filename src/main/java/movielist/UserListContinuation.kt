package movielist

import android.os.Parcelable
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import viewmodels.MovieListViewModel

/**
 * A confirmed swipe of a movie row: hands the entry's movie to onDismiss, which removes it from the
 * list. The entry must be ListItem.Movie, or the cast throws.
 */
internal class UserListContinuation(
    private val onDismiss: (MovieListItem) -> Unit,
    private val entry: MovieListViewModel.ListItem
) : (Parcelable) -> Unit {

    override fun invoke(item: Parcelable) {
        onDismiss((entry as MovieListViewModel.ListItem.Movie).movie)
    }
}
