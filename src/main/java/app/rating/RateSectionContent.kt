/*
 * Draws one rating row. When a season check or an episode is present, it starts with a tappable
 * check cell, followed by ten equal-width badges numbered 1 to 10. Status and rating are read from
 * ratingState during composition, so changes to that state recompose the row. Taps go through
 * CheckClickAction, which wraps onRate, and RateClickAction, which wraps onSelect with the badge
 * number.
 */
package app.rating

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Episode
import com.cytavio.kinoriumapp.domain.entities.SeasonCheck
import app.model.EventLog
import app.extension.hairlineBorder
import app.extension.indicationModifier
import app.theme.secondaryTextColor
import app.ui.status.StatusBadge

class RateSectionContent(
    val seasonCheck: SeasonCheck?,
    val episode: Episode?,
    val hasRated: Boolean,
    ratingState: State<EventLog>,
    val onRate: (Status) -> Unit,
    val onSelect: (Int) -> Unit,
) {
    /**
     * Kept as State rather than a plain value so that reads of .value inside invoke are tracked
     * and trigger recomposition.
     */
    val ratingState: State<EventLog> = ratingState

    // Content of the AnimatedVisibility block; the scope itself is not used
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The minimum height is dropped only with no season or episode and not in the
        // done-but-unrated case; for example, status DONE with hasRated false keeps the minimum
        // height even without a season or episode.
        val minHeight = if (seasonCheck == null && episode == null &&
            (ratingState.value.effectiveStatus != Status.DONE || hasRated)
        ) {
            Dp.Unspecified
        } else {
            dimensionResource(R.dimen.rate_section_min_height)
        }
        // The bottom hairline condition is the exact negation of the unspecified-height condition
        // above, so the line is drawn exactly when the minimum height applies.
        Row(
            modifier = Modifier.padding(horizontal = 20.dp).heightIn(min = minHeight).hairlineBorder(
                bottom = seasonCheck != null || episode != null ||
                    ratingState.value.effectiveStatus == Status.DONE && !hasRated,
            ),
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (seasonCheck != null || episode != null) {
                // remember keyed on onRate keeps the same click action across recompositions until
                // a different onRate is passed.
                Box(
                    modifier = Modifier.weight(0.1f, true).indicationModifier(true, remember(onRate) { CheckClickAction(onRate) }),
                    contentAlignment = Alignment.Center,
                ) {
                    val status = ratingState.value.effectiveStatus
                    // DONE shows a done badge, whose selected argument is true because this branch
                    // runs only for DONE; any other status shows an empty 32dp circle outlined in
                    // the secondary text color.
                    if (status == Status.DONE) {
                        StatusBadge(Status.DONE, ratingState.value.effectiveStatus == Status.DONE)
                    } else {
                        Box(
                            Modifier
                                .background(colorResource(R.color.transparent), RectangleShape)
                                .size(32.dp)
                                .clip(CircleShape)
                                .border(1.dp, MaterialTheme.colors.secondaryTextColor(), CircleShape)
                        )
                    }
                }
            }
            Row(
                modifier = Modifier.weight(1f, true),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only the badge whose number equals the current rating is selected; a null
                // rating, or one outside 1..10, leaves all ten unselected, and each badge
                // remembers its own action keyed on onSelect and its number.
                for (number in 1..10) {
                    val rating = ratingState.value.rating
                    StatusBadge(
                        Status.DONE,
                        rating != null && number == rating,
                        Modifier.weight(1f, true).indicationModifier(true, remember(onSelect, number) { RateClickAction(number, onSelect) }),
                        rating = number,
                    )
                }
            }
        }
    }
}
