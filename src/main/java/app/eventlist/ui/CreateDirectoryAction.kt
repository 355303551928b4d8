package app.eventlist.ui

import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.kinoriumapp.domain.entities.toBaseUser
import app.movie.ui.FullCastSectionItem
import app.model.User
import app.fragments.EmailIntentHelper
import f6.d0_2
import i1.w1_2

class CreateDirectoryAction(
	val viewModel: d0_2,
	val state: w1_2<User>,
	val directory: FullCastSectionItem?
): (FullCastSectionItem) -> Unit {
	override fun invoke(it: FullCastSectionItem) {
		// Builds the request from directory's movieId, not from the passed item; a null directory
		// sends no request.
		directory?.let {
			val request = EmailIntentHelper.createMovieListRequest(
				MovieListType.DIRECTORY,
				UserDirectory.empty.copy("${it.movieId}"),
				state.value.toBaseUser()
			)
			viewModel.e(request)
		}
	}
}
