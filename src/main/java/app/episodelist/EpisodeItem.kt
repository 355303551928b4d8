package app.episodelist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extension.DateFormats.formatDatePair
import app.theme.primaryTextColor
import app.theme.secondaryTextColor
import com.cytavio.kinoriumapp.domain.entities.Episode

/**
 * One episode of the episode list: its number and air date, its title, and its watched mark (a tap
 * hands the episode to [onSelect]).
 */
@Composable
fun EpisodeItem(episode: Episode, onSelect: (Episode) -> Unit) {
    val context = LocalContext.current
    val colors = MaterialTheme.colorScheme
    Row(
        modifier = Modifier.background(colors.background).padding(horizontal = 15.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) {
            val date = episode.date?.let { " – ${it.formatDatePair(context, true)}" } ?: ""
            Text(text = episode.formattedEpisodeNumber(context) + date, color = colors.secondaryTextColor(), fontSize = 12.sp)
            Text(text = episode.name, color = colors.primaryTextColor(), fontSize = 15.sp)
        }
        Spacer(Modifier.width(15.dp))
        // Always enabled: the list checks a blocked episode in place and opens the rate dialog for the others.
        EpisodeCheckboxRow(true, null, episode.isChecked, { onSelect(episode) })
    }
}
