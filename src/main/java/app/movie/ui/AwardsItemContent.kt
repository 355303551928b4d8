/*
 * Builds a lazy-list item that shows a text summary of the movie's awards and passes clicks to
 * MovieTitleClickAction.
 */
package app.movie.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.model.buildAwardsSummary
import app.ui.components.Awards
import com.cytavio.kinoriumapp.domain.entities.Movie

fun AwardsItem(
    context: Context,
    navigator: NavController,
    movieState: State<Movie>
): @Composable LazyItemScope.() -> Unit = {
    val awardsText = remember(movieState.value, context) {
        val movie = movieState.value
        buildAwardsSummary(context, movie.awards)
    }
    Awards(
        text = awardsText,
        onClick = remember(navigator, movieState) {
            MovieTitleClickAction(navigator, movieState)
        }
    )
}
