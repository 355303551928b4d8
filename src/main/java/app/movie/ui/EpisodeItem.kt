/*
 * Draws one episode row: a text column with a header of number and optional date, the name and the
 * original name, then a spinner while the episode is fetching and a checkbox whose clicks go to
 * onClick.
 */
package app.movie.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import com.cytavio.kinoriumapp.domain.entities.Episode
import app.episodelist.EpisodeCheckbox
import app.compose3.ProgressIndicator
import app.extension.DateFormats.formatDatePair
import app.theme.secondaryTextColor

@Composable
fun renderEpisode(episode: Episode, onClick: (Episode) -> Unit, modifier: Modifier) {
    val context = LocalContext.current
    // With no date the suffix is empty, so the header is just the formatted episode number; with a
    // date the header becomes that number, a dash and the formatted date pair.
    val dateText = episode.date?.let { date ->
        " – ${date.formatDatePair(context)}"
    } ?: ""
    val colors = MaterialTheme.colorScheme
    Row(
        modifier = Modifier.background(colors.background).then(modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the text column all the width left after the spinner and the checkbox.
        Column(Modifier.weight(1f)) {
            val title =
                "${episode.formattedEpisodeNumber(context)}$dateText"
            Text(text = title, color = colors.secondaryTextColor(), fontSize = 12.sp)
            Text(text = episode.name, modifier = Modifier.padding(top = 5.dp), fontSize = 17.sp)
            val origin = episode.originalName
            // The original name is shown unconditionally, even when empty or equal to the name.
            Text(
                text = origin,
                modifier = Modifier.padding(top = 2.dp),
                color = colors.secondaryTextColor(),
                fontSize = 12.sp,
            )
        }
        // The spinner stands while the episode's check is on its way to the server.
        if (episode.fetching) ProgressIndicator(Modifier.width(15.dp))
        // Forwards whichever episode the checkbox passes back straight to onClick.
        EpisodeCheckbox(episode, { onClick(it) })
    }
}
