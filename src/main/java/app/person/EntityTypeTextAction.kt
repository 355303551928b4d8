/*
 * Navigates to the trivia screen with the person's Wikipedia link when invoked, and does nothing
 * if no navigation controller was given.
 */
package app.person

import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.model.PersonMovieList
import app.navigation.ActionGlobalTriviaFragment
import com.cytavio.domain.entities.EntityType.PersonEntity

class EntityTypeTextAction(
    private val listener: NavController?,
    private val entityType: PersonEntity,
    private val textState: State<Any>
) : () -> Unit {
    override fun invoke() {
        if (listener != null) {
            // The state must hold a PersonMovieList when this runs, or the cast throws.
            val text = (textState.value as PersonMovieList).person.wikipediaLink.toString()
            listener.navigate(ActionGlobalTriviaFragment(entityType, text))
        }
    }
}
