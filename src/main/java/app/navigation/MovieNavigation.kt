package app.navigation

import android.content.Context
import androidx.navigation.NavController
import app.auth4.UserManager
import app.di.ServiceLocator
import app.model.toBaseMovie
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.domain.entities.toBaseUser

/** Opens the movie page of a list item. */
fun NavController.openMovie(movie: MovieListItem) {
    navigate(MovieFragmentAction(movie.toBaseMovie(), ""))
}

/**
 * Opens the picker of the user's lists for the movie; a guest is asked to sign in first (and
 * nothing else opens).
 */
suspend fun NavController.openAddToList(movie: MovieListItem, context: Context) {
    val userManager = ServiceLocator.get(UserManager::class.java)
    if (userManager.showAuthDialogFor(context, this, R.string.auth_needed_add_to_list)) {
        navigate(
            ActionGlobalUserDirectoryListDialogFragment(
                userManager.userState.value.toBaseUser(),
                null,
                EntityType.MovieEntity(movie.id, movie.title)
            )
        )
    }
}
