/*
 * Click handler that opens the directory list for one FullCastSectionItem: it builds a DIRECTORY
 * movie-list request from that item's listId and the current user, then navigates with it.
 */
package app.eventlist.ui

import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.model.User
import app.movie.ui.FullCastSectionItem
import app.fragments.EmailIntentHelper
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.kinoriumapp.domain.entities.PersonListItem
import com.cytavio.kinoriumapp.domain.entities.toBaseUser

class DirectoryClickAction(
    val navigator: NavController,
    val userState: State<User>,
    val listItem: FullCastSectionItem,
) : (PersonListItem?) -> Unit {
    override fun invoke(item: PersonListItem?) {
        // userState.value is read at click time, so the request carries the user as it is then;
        // the directory is UserDirectory.empty with only its id set, e.g. listId 42 becomes id
        // "42".
        val directions = EmailIntentHelper.createMovieListRequest(
            MovieListType.DIRECTORY,
            UserDirectory.empty.copy(id = listItem.listId.toString()),
            userState.value.toBaseUser(),
        )
        navigator.navigate(directions)
    }
}
