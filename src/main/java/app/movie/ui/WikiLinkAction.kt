/*
 * Opens the trivia screen for the current movie, passing an entity built from its id and title
 * plus its Wikipedia link as a string; with no NavController nothing happens.
 */
package app.movie.ui

import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.domain.entities.Movie
import app.navigation.ActionGlobalTriviaFragment

class WikiLinkAction(
    private val callbacks: NavController?,
    private val movieState: State<Movie>,
) : Function0<Unit> {
    override fun invoke() {
        callbacks?.let { nav ->
            val movie = movieState.value
            val entity = EntityType.MovieEntity(movie.id, movie.title)
            val wikipediaLink = movie.wikipediaLink.toString()
            nav.navigate(ActionGlobalTriviaFragment(entity, wikipediaLink))
        }
    }
}
