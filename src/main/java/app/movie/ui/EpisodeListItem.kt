/*
 * Wraps the episode list as a lazy-list item, handing the episodes and the Int-taking click
 * callback straight to EpisodeList.
 */
package app.movie.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cytavio.kinoriumapp.domain.entities.Episode

class EpisodeListItem(
    private val episodes: ArrayList<Episode>,
    private val onClick: (Int) -> Unit,
) {
    @Composable
    fun LazyItemScope.render() {
        EpisodeList(episodes, onClick)
    }
}
