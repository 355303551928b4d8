/*
 * Turns an EntityType into an app action. Movies, people and users each open a navigation
 * destination built from an empty placeholder that carries only the entity's id and title, with a
 * null title becoming empty. URL entities skip the NavController and are opened through openUrl.
 */
package app.ui3

import android.content.Context
import androidx.navigation.NavController
import app.extension.openUrl
import app.model.Person
import app.navigation.MovieFragmentAction
import app.navigation.PersonDialogAction
import app.navigation.ActionGlobalUserFragment
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.domain.entities.BaseMovie
import com.cytavio.kinoriumapp.domain.entities.BaseUser

fun EntityType.navigate(context: Context, navController: NavController) {
    when (this) {
        is EntityType.MovieEntity -> {
            // All movie fields other than id and title keep the defaults from createEmpty, so the
            // destination gets only enough to identify the movie.
            val movie = BaseMovie.createEmpty().copy(
                id = id,
                title = title.orEmpty(),
            )
            navController.navigate(
                MovieFragmentAction(
                    movie = movie,
                    movieListListenerId = ""
                )
            )
        }
        is EntityType.PersonEntity -> {
            // Same pattern as the movie case: Person.EMPTY gets only the id and name.
            val person = Person.EMPTY.copy(
                id = id,
                name = title.orEmpty(),
            )
            navController.navigate(PersonDialogAction(person = person))
        }
        is EntityType.UrlEntity -> openUrl(context, uri, false)
        is EntityType.UserEntity -> {
            // For users, the entity title fills screenName rather than a display name, and every
            // other user field comes from createEmpty.
            val user = BaseUser.createEmpty().copy(
                id = id,
                screenName = title.orEmpty(),
            )
            navController.navigate(
                ActionGlobalUserFragment(user)
            )
        }
    }
}
