/*
 * Renders the awards block only when the award list has entries: a ContainerSurface with title,
 * icon, coloured summary totals and a lazy row of award cells. The same onClick serves the
 * container and every cell.
 */
package app.person

import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.movie.ui.AwardListItem
import app.ui.modifiers.dividers
import com.cytavio.kinoriumapp.R

@Composable
fun AwardsSection(awards: AwardListItem, onClick: () -> Unit) {
    // An empty list emits nothing at all, including the dividers and title.
    val enabled = !awards.list.isEmpty()
    if (enabled) {
        val context = LocalContext.current
        val awardsTitle = stringResource(awards.titleRes)
        val modifier = Modifier.dividers(true)
        val menuAwardDrawable = painterResource(R.drawable.ic_profile_menu_award)
        val iterableOf = listOf(
            awards.totalWins to R.color.awardWin,
            awards.totalNominations to R.color.awardNomination
        )
        // Zero totals are dropped: 0 wins and 4 nominations leave only "4" in the nomination
        // colour, and both zero leave an empty summary while the section still shows.
        val filter = iterableOf.filter { it.first > 0 }

        ContainerSurface(
            title = awardsTitle,
            modifier = modifier,
            icon = menuAwardDrawable,
            items = filter.map { pair -> pair.first.toString() to colorResource(pair.second) },
            onClick = onClick,
            content = {
                LazyRow(content = AwardsRowContent(awards, onClick, context))
            },
        )
    }
}
