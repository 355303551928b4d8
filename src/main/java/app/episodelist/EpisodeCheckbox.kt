package app.episodelist

import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cytavio.kinoriumapp.domain.entities.Episode

/**
 * The watched mark of one episode; a tap hands the episode to [onChange]. A blocked episode (not
 * out yet) can't be marked.
 */
@Composable
fun EpisodeCheckbox(episode: Episode, onChange: (Episode) -> Unit, modifier: Modifier = Modifier) {
    Checkbox(
        checked = episode.isChecked,
        onCheckedChange = { onChange(episode) },
        modifier = modifier,
        enabled = !episode.isBlocked
    )
}
