/*
 * Builds a lazy-list item headed by the movie facts label and icon, showing the movie's trivia
 * count and handling clicks through WikiLinkAction.
 */
package app.movie.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.ui.components.TitledItem
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Movie

fun TriviaItem(
    navigator: NavController,
    movieState: State<Movie>
): @Composable LazyItemScope.() -> Unit = {
    TitledItem(
        header = stringResource(R.string.facts_movie),
        leadIcon = painterResource(R.drawable.ic_profile_menu_trivia),
        count = movieState.value.triviaCount,
        onClick = remember(navigator, movieState) {
            // Keyed on the navigator and the State object, not its value, so the action is kept
            // across movie updates and receives the State itself.
            WikiLinkAction(navigator, movieState)
        }
    )
}
