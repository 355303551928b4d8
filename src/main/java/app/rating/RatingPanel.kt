package app.rating

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.model.EventLog
import app.theme.secondaryTextColor
import app.ui.status.StatusBadge
import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Episode
import com.cytavio.kinoriumapp.domain.entities.SeasonCheck

/**
 * The rate dialog's rating row (its compiled form is RateSectionContent): ten marks numbered 1 to
 * 10, the one equal to the rating marked; a season or an episode also gets a check in front that
 * marks it watched (DONE).
 */
@Composable
fun RatingPanel(
    seasonCheck: SeasonCheck?,
    episode: Episode?,
    hasRated: Boolean,
    state: State<EventLog>,
    onStatusClicked: (Status) -> Unit,
    onRatingClicked: (Int) -> Unit,
) {
    val minHeight = if (seasonCheck == null && episode == null &&
        (state.value.effectiveStatus != Status.DONE || hasRated)
    ) {
        Dp.Unspecified
    } else {
        dimensionResource(R.dimen.rate_section_min_height)
    }
    Row(
        modifier = Modifier.padding(horizontal = 20.dp).heightIn(min = minHeight),
        horizontalArrangement = Arrangement.spacedBy(15.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (seasonCheck != null || episode != null) {
            Box(
                modifier = Modifier.weight(0.1f, true).clickable { onStatusClicked(Status.DONE) },
                contentAlignment = Alignment.Center,
            ) {
                if (state.value.effectiveStatus == Status.DONE) {
                    StatusBadge(Status.DONE, true)
                } else {
                    Box(
                        Modifier
                            .size(32.dp)
                            .border(1.dp, MaterialTheme.colors.secondaryTextColor(), CircleShape)
                    )
                }
            }
        }
        Row(
            modifier = Modifier.weight(1f, true),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            for (number in 1..10) {
                val rating = state.value.rating
                Box(
                    modifier = Modifier
                        .weight(1f, true)
                        .clickable { onRatingClicked(number) }
                        .semantics { contentDescription = number.toString() },
                    contentAlignment = Alignment.Center,
                ) {
                    StatusBadge(Status.DONE, rating != null && number == rating, rating = number)
                }
            }
        }
    }
}
