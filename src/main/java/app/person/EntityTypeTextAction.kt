package app.person

import androidx.compose.runtime.MutableState
import app.model.PersonMovieList
import app.navigation.ActionGlobalTriviaFragment
import com.cytavio.domain.entities.EntityType.PersonEntity
import f6.d0_2

class EntityTypeTextAction(
    private val listener: d0_2?,
    private val entityType: PersonEntity,
    private val textState: MutableState<Any>
) : () -> Unit {
    override fun invoke() {
        if (listener != null) {
            // The state must already hold a PersonMovieList here; any other value makes this cast
            // throw.
            val text = (textState.value as PersonMovieList).person.text.toString()
            listener.e(ActionGlobalTriviaFragment(entityType, text))
        }
    }
}
