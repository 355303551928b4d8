/*
 * Draws one nominee row of the awards list from an AwardViewModel item. The row has a 40 dp image
 * loaded by Coil, the nomination title in bold when it was won, and a line of details under the
 * title. The whole row is clickable and passes the nomination back through onNominationClick, so
 * the caller decides what a tap does.
 */
package app.awards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.Nomination
import app.theme.primaryTextColor
import app.theme.secondaryTextColor
import app.viewmodel.AwardViewModel
import coil3.compose.AsyncImage
import com.cytavio.kinoriumapp.R

/**
 * One nomination: the award's image, the nomination, whom or what it names, the year where the
 * list asks for it, and whether it was won. A tap hands the nomination on.
 */
@Composable
fun AwardItem(
    item: AwardViewModel.AwardListItem.NomineeItem,
    onNominationClick: (Nomination) -> Unit,
) {
    val nomination = item.nomination
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onNominationClick(nomination) }
            .padding(horizontal = 15.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image is asked for with 100 as imageUriString's argument; with no image, Coil gets a
        // null model for the 40 dp box.
        AsyncImage(
            model = item.image?.imageUriString(100),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
        )
        Column(Modifier.padding(start = 10.dp)) {
            Text(
                nomination.title,
                color = MaterialTheme.colors.primaryTextColor(),
                fontSize = 15.sp,
                fontWeight = if (nomination.isWin) FontWeight.Bold else FontWeight.Normal,
            )
            // listOfNotNull drops a missing relation and a year that is hidden or blank, so the
            // line has no empty parts. For example, relation "X", year "2004", showYear on and a
            // win give "X, 2004, " followed by the win text, since joinToString separates with ",
            // " by default.
            val details = listOfNotNull(
                nomination.relation?.title,
                nomination.year.takeIf { item.showYear && it.isNotBlank() },
                stringResource(if (nomination.isWin) R.string.award_win else R.string.award_nomination),
            )
            Text(details.joinToString(), color = MaterialTheme.colors.secondaryTextColor(), fontSize = 13.sp)
        }
    }
}
