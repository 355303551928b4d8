package app.movie.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cytavio.kinoriumapp.domain.entities.Episode

/** The series' next episode to watch as a card: its number, date and names, and its watched mark. */
@Composable
fun NextEpisodeCard(episode: Episode, onEpisodeClick: (Episode) -> Unit, modifier: Modifier) {
    Card(modifier.fillMaxWidth()) {
        renderEpisode(episode, onEpisodeClick, Modifier.padding(horizontal = 15.dp, vertical = 10.dp))
    }
}
