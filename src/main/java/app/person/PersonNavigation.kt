package app.person

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.model.PersonHeaderItem
import app.model.toBaseMovie
import app.navigation.MovieFragmentAction
import app.navigation.PhotosFragmentAction
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Movie

/** Opens the movie page of a character's movie. */
fun NavController.openMovie(movie: Movie) {
    navigate(MovieFragmentAction(movie.toBaseMovie(), ""))
}

/** Opens the person's photos, a tab for each photo type the person has. */
internal fun NavController.openPersonPhotos(person: PersonHeaderItem) {
    navigate(PhotosFragmentAction(EntityType.PersonEntity(person.personId, person.name), person.counter.orEmpty().toTypedArray()))
}

/** Opens the person's videos (VideoListFragmentArgs: the entity whose videos are listed). */
internal fun NavController.openPersonVideos(person: PersonHeaderItem) {
    navigate(R.id.action_global_videoListFragment, bundleOf("entityType" to EntityType.PersonEntity(person.personId, person.name)))
}
