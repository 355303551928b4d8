package app.rating

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.model.EventLog
import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.domain.entities.Episode
import com.cytavio.kinoriumapp.domain.entities.SeasonCheck

/**
 * The rate dialog's rating row, as RatingScreenKt's AnimatedVisibility calls it: the first commit's
 * RateSectionContent (ten marks numbered 1 to 10, and for a season or an episode a check in front
 * that marks it watched).
 */
@Composable
fun AnimatedVisibilityScope.RatingPanel(
    seasonCheck: SeasonCheck?,
    episode: Episode?,
    hasRated: Boolean,
    state: State<EventLog>,
    onStatusClicked: (Status) -> Unit,
    onRatingClicked: (Int) -> Unit,
) {
    RateSectionContent(seasonCheck, episode, hasRated, state, onStatusClicked, onRatingClicked)(this)
}
