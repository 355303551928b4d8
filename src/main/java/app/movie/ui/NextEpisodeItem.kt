/*
 * Builds the lazy-list item that shows the movie's first upcoming episode as a card. Its modifier
 * applies animateItem, then the spoiler blur, then contentPadding.
 */
package app.movie.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.cytavio.kinoriumapp.domain.entities.Episode
import com.cytavio.kinoriumapp.domain.entities.Movie
import app.extension.spoilerBlur

/**
 * nextEpisodes.first() throws on an empty list, so this item may only be added when a next episode
 * exists.
 */
fun nextEpisodeItem(
    onEpisodeClick: (Episode) -> Unit,
    contentPadding: PaddingValues,
    movieState: State<Movie>,
): @Composable LazyItemScope.() -> Unit = {
    val episode = movieState.value.nextEpisodes.first()
    NextEpisodeCard(
        episode = episode,
        onEpisodeClick = onEpisodeClick,
        // Spoilers stay hidden until at least one episode is checked
        modifier = Modifier
            .animateItem()
            .spoilerBlur(movieState.value.checkedPercent == 0)
            .padding(contentPadding),
    )
}
