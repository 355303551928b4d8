/*
 * Draws a movie's adjectives as one lazy-list item. It shows a 20 dp progress bar while the held
 * adjective list is empty, then a NamedList of the adjectives read from the current movie state.
 * Each click on an adjective goes to a NavigatorFilterAction built from the nav controller, user
 * manager and context.
 */
package app.movie.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.domain.entities.Named
import app.auth4.UserManager
import app.compose3.ProgressIndicator

class AdjectiveListItem(
    private val adjectives: ArrayList<Named>,
    private val callbacks: NavController?,
    private val linkResolver: UserManager,
    private val context: Context,
    private val movieState: State<Movie>,
) {
    @Composable
    fun LazyItemScope.render() {
        val items = adjectives
        // The empty check reads the list given at construction, not movieState, and the NamedList
        // below is drawn in either case.
        if (items.isEmpty()) {
            ProgressIndicator(
                Modifier.height(20.dp).background(MaterialTheme.colorScheme.background).fillMaxWidth()
            )
        }
        // Keyed on all three inputs, so the same action object survives recomposition and is
        // rebuilt only when one of them changes.
        val onAdjectiveClick = remember(callbacks, linkResolver, context) {
            NavigatorFilterAction(callbacks, linkResolver, context)
        }
        NamedList(movieState.value.adjectives, onAdjectiveClick)
    }
}
