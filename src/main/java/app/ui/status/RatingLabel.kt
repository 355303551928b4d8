/*
 * Renders a rating as a CounterTitle: the localized description of the rating's type is the
 * prefix, the rating's formatted count is the suffix, and the styled counter sits between them.
 */
package app.ui.status

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.ui.CounterTitle
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Rating

@Composable
fun RenderRatingLabel(rating: Rating, modifier: Modifier) {
    val context = LocalContext.current
    val textRes = stringResource(rating.type.descriptionRes)
    // Rating.annotatedString builds the counter from a fixed colour resource and two text sizes,
    // both larger than the ones RatingSummary uses.
    val annotatedString = rating.annotatedString(R.color.white50, 25.sp, 15.sp)
    CounterTitle(
        modifier = modifier,
        prefixText = textRes,
        suffixText = rating.formattedCount(context).ifEmpty { "" },
        counterText = annotatedString
    )

}
