/*
 * When invoked, navigates to a DIRECTORY movie list request built from the constructor's directory
 * item and the current user; a null directory makes the call do nothing.
 */
package app.eventlist.ui

import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.kinoriumapp.domain.entities.toBaseUser
import app.movie.ui.FullCastSectionItem
import app.model.User
import app.fragments.EmailIntentHelper
import androidx.compose.runtime.State
import androidx.navigation.NavController

class CreateDirectoryAction(
	val viewModel: NavController,
	val state: State<User>,
	val directory: FullCastSectionItem?
): (FullCastSectionItem) -> Unit {
	override fun invoke(it: FullCastSectionItem) {
		directory?.let {
			// Inside let, it is the constructor's directory, so its listId, as a string, becomes
			// the copied directory's first field.
			val request = EmailIntentHelper.createMovieListRequest(
				MovieListType.DIRECTORY,
				UserDirectory.empty.copy("${it.listId}"),
				state.value.toBaseUser()
			)
			viewModel.navigate(request)
		}
	}
}
