/*
 * Draws one season as a 44dp row with a watched checkbox, a title, an optional friends' rating and
 * the user's own rating badge. Taps on the checkbox and on the badge both call onClick with the
 * same season, so the caller alone decides what a tap does. The checkbox is made invisible and
 * disabled only when the season is both check-blocked and rate-blocked.
 */
package app.episodelist

import android.graphics.Typeface
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.itemBackground
import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Rating
import com.cytavio.kinoriumapp.domain.entities.RatingType
import com.cytavio.kinoriumapp.domain.entities.Season
import app.extension.resolveThemeAttr
import app.extension.toAnnotatedString
import app.theme.primaryTextColor
import app.ui.status.StatusBadge

@Composable
fun SeasonItem(
    season: Season,
    watched: Boolean,
    onClick: (Season) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Keyed on the rating string, so the FRIENDS Rating is rebuilt only when that string changes,
    // not on every recomposition.
    val rating = remember(season.rating) { Rating(RatingType.FRIENDS, season.rating, "") }
    // Both flags must be set: checkBlocked true with rateBlocked false still leaves the checkbox
    // active.
    val rateBlocked = season.checkBlocked && season.rateBlocked

    Row(
        modifier = modifier
            .background(MaterialTheme.colorScheme.itemBackground)
            .height(44.dp)
            .padding(horizontal = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Alpha 0 hides the checkbox but keeps its width, so the titles of blocked and unblocked
        // rows still line up.
        EpisodeCheckboxRow(
            checked = watched, count = null, enabled = !rateBlocked,
            onClick = { onClick(season) },
            modifier = Modifier.alpha(if (rateBlocked) 0f else 1f)
        )
        Spacer(Modifier.width(15.dp))
        // Season number 0 gets the plain "other" title; any other number, such as 3, is formatted
        // into the season_ordinal string.
        val title = if (season.number == 0) stringResource(R.string.other).toAnnotatedString(context, emptyMap()) else
            stringResource(R.string.season_ordinal, season.number).toAnnotatedString(context, emptyMap())
        // Weight 1f lets the title take all the width that is left, which pushes the rating and
        // the badge to the row's end.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.primaryTextColor(),
            fontSize = 15.sp
        )
        // A blank rating string skips both the spacer and the rating text, so no empty gap is
        // left.
        if (season.rating.isNotBlank()) {
            Spacer(Modifier.width(15.dp))
            val color = resolveThemeAttr(R.attr.colorCustomText1, context)
            Text(
                rating.annotatedString(
                    color,
                    15.sp,
                    0.sp,
                    FontFamily(Typeface.create("sans-serif-medium", Typeface.NORMAL))
                )
            )
        }
        // The badge appears only when the user has rated the season, and clicking it calls the
        // same onClick as the checkbox.
        if (season.userRating != null) {
            Spacer(Modifier.width(15.dp))
            StatusBadge(
                Status.DONE,
                true,
                Modifier.clickable { onClick(season) },
                rating = season.userRating!!
            )
        }
    }
}
