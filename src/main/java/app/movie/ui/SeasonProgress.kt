/*
 * Composes a series summary from plain counts passed in by the caller, keeping no state of its
 * own: the seasons and episodes line with its runtime is always drawn once the row shows, and a
 * progress block is stacked beneath it only when some percentage is watched.
 */
package app.movie.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.formatDuration
import app.theme.primaryTextColor
import app.theme.secondaryTextColor
import com.cytavio.kinoriumapp.R

/**
 * A series' summary (written from its compiled form SeasonProgressView.java): "N seasons, M
 * episodes" with the running time, then, once something is watched, a progress bar with the
 * percentage and the watched/checkable counter. Nothing is drawn when both counts are zero; with
 * [onCheck] the row is tappable.
 */
@Composable
fun showSeasonProgress(
    totalEpisodes: Int,
    totalSeasons: Int,
    progressPercentage: Int,
    watchedEpisodes: Int,
    watchableEpisodes: Int,
    seriesRuntime: Int,
    onCheck: (() -> Unit)? = null,
) {
    // The early return draws nothing at all; one nonzero count is enough to show the row, e.g. 0
    // seasons and 5 episodes still renders.
    if (totalEpisodes == 0 && totalSeasons == 0) return
    val context = LocalContext.current
    val resources = context.resources
    val colors = MaterialTheme.colorScheme
    // The clickable modifier comes before the padding, so the padded area is part of the tap
    // target too.
    Column(
        Modifier.fillMaxWidth()
            .then(if (onCheck != null) Modifier.clickable { onCheck() } else Modifier)
            .padding(horizontal = 15.dp, vertical = 10.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 lets the counts text take all width the runtime text leaves over, which
            // pushes the runtime to the row's end.
            Text(
                resources.getQuantityString(R.plurals.seasons, totalSeasons, totalSeasons) + ", " +
                    resources.getQuantityString(R.plurals.episodes, totalEpisodes, totalEpisodes),
                Modifier.weight(1f),
                color = colors.primaryTextColor(),
                fontSize = 15.sp
            )
            Text(formatDuration(seriesRuntime, context), color = colors.secondaryTextColor(), fontSize = 15.sp)
        }
        // At 0 percent the whole block, bar and counter alike, is skipped.
        if (progressPercentage > 0) {
            val green = colorResource(R.color.greenStatusColor)
            Box(Modifier.fillMaxWidth().padding(top = 8.dp)) {
                // The percentage is mapped onto the bar's 0 to 1 range, e.g. 35 gives 0.35; the
                // bar is pinned to the box's bottom edge.
                LinearProgressIndicator(
                    progress = { progressPercentage / 100f },
                    modifier = Modifier.fillMaxWidth().height(2.dp).align(Alignment.BottomCenter),
                    color = green
                )
                // The bottom padding lifts the label row clear of the 2 dp bar that shares the
                // box.
                Row(Modifier.padding(bottom = 6.dp), verticalAlignment = Alignment.Bottom) {
                    // The label turns green from 100 on, matching the bar's colour.
                    Text(
                        "$progressPercentage%",
                        color = if (progressPercentage < 100) colors.secondaryTextColor() else green,
                        fontSize = 17.sp
                    )
                    // A counter such as "3/10" appears only when both counts are positive.
                    if (watchedEpisodes > 0 && watchableEpisodes > 0) {
                        Text(
                            " $watchedEpisodes/$watchableEpisodes",
                            color = colors.secondaryTextColor(),
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }
    }
}
