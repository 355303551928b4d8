package app.episodelist

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.theme.secondaryTextColor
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

/**
 * The watched mark of an episode list's row (an episode or a whole season): [onClick] on a tap,
 * with [count] (when given) beside the box.
 */
@Composable
fun EpisodeCheckboxRow(enabled: Boolean, count: Int?, checked: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = { onClick() }, enabled = enabled)
        if (count != null) {
            Text(text = count.toString(), color = MaterialTheme.colorScheme.secondaryTextColor(), fontSize = 12.sp)
        }
    }
}
