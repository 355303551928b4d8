/*
 * Draws one collection row: an optional number and the name on the left, the watched percentage
 * and the watched/total count on the right, and a thin two-colour progress bar below. The whole
 * column is clickable and calls onClick. The bar holds two indicators on the same track. The
 * orange one shows watched plus future items, and the green one, drawn over it, shows watched
 * items only, so orange shows only the future share. Both bars animate to new targets whenever
 * item changes.
 */
package app.collections

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Collection
import kotlin.math.roundToInt
import theme.mainTextColor
import theme.ternaryText

@Composable
fun CollectionItem(
    item: Collection,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .clickable(onClick = onClick)
            .background(MaterialTheme.colors.background)
            .padding(start = 15.dp, top = 20.dp, end = 15.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
            ) {
                // Only a positive index gets a number line; zero or negative shows the name alone.
                if (item.index > 0)
                    Text(
                        "№" + item.index,
                        fontSize = 12.sp,
                        color = colorResource(R.color.blueStatusColor),
                        letterSpacing = 0.sp
                    )
                Text(
                    item.name,
                    fontSize = 17.sp,
                    letterSpacing = 0.sp
                )
            }
            // The percentage is rounded, so 3 of 7 gives 42.857 and shows 43%. Both texts turn
            // green when watchedCount equals totalCount, which also holds for an empty 0/0
            // collection.
            Column(
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.spacedBy(5.dp)
            ) {
                // An empty collection gives NaN, which is shown as 0%
                Text(
                    "${(item.watchedCount / item.totalCount.toFloat() * 100).takeUnless { it.isNaN() }?.roundToInt() ?: 0}%",
                    fontSize = 17.sp,
                    color = if (item.watchedCount == item.totalCount) colorResource(R.color.greenStatusColor) else MaterialTheme.colors.mainTextColor,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.End
                )
                Text(
                    "${item.watchedCount}/${item.totalCount}",
                    fontSize = 12.sp,
                    color = if (item.watchedCount == item.totalCount) colorResource(R.color.greenStatusColor) else MaterialTheme.colors.mainTextColor,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.End
                )
            }
        }

        // The 2dp Box is the track, drawn in ternaryText, and both indicators stack inside it.
        // Their transparent backgrounds let the track and the lower bar show through.
        Box(
            Modifier
                .fillMaxWidth(1f)
                .height(2.dp)
                .background(MaterialTheme.colors.ternaryText)
        ) {
            // Keyed on item, so both fractions are only recomputed when a different collection is
            // passed. For example, watched 3, future 2 and total 10 give 0.5 here and 0.3 for
            // doneTarget, so orange is visible from 30% to 50%.
            val toWatchTarget = remember(item) {
                ((item.watchedCount + item.futureCount) / item.totalCount.toFloat()).takeUnless { it.isNaN() } ?: 0f
            }
            val doneTarget = remember(item) {
                (item.watchedCount / item.totalCount.toFloat()).takeUnless { it.isNaN() } ?: 0f
            }
            // On first composition the state starts at its target with no animation. Later target
            // changes run over 2000 ms.
            val toWatchProgress = animateFloatAsState(
                targetValue = toWatchTarget,
                animationSpec = tween(durationMillis = 2000),
                label = "toWatchProgress"
            )
            val doneProgress = animateFloatAsState(
                targetValue = doneTarget,
                animationSpec = tween(durationMillis = 2000),
                label = "doneProgress"
            )
            LinearProgressIndicator(
                progress = toWatchProgress.value,
                modifier = Modifier.fillMaxWidth(1f),
                color = colorResource(R.color.orangeStatusColor),
                backgroundColor = colorResource(R.color.transparent)
            )
            // This bar is composed after the orange one so it draws on top; swapping them would
            // hide the future share behind green.
            LinearProgressIndicator(
                progress = doneProgress.value,
                modifier = Modifier.fillMaxWidth(1f),
                color = colorResource(R.color.greenStatusColor),
                backgroundColor = colorResource(R.color.transparent)
            )
        }
    }
}
