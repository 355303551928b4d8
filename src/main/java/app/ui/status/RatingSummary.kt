/*
 * Compact rating display for CounterTitle: the counter is styled from a theme attribute at smaller
 * sizes, and the type description is the suffix in the theme's secondary text colour, with no
 * prefix or count text.
 */
package app.ui.status

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.extension.resolveThemeAttr
import app.ui.CounterTitle
import androidx.compose.material3.MaterialTheme
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Rating
import app.theme.secondaryTextColor

@Composable
fun RatingSummary(rating: Rating, modifier: Modifier) {
    val context = LocalContext.current
    // The counter colour is resolved from a theme attribute through the current context, so it
    // follows the active theme rather than a fixed resource.
    val annotatedString =
        rating.annotatedString(resolveThemeAttr(R.attr.colorCustomText4, context), 19.sp, 12.sp)
    CounterTitle(
        modifier = modifier,
        suffixText = stringResource(rating.type.descriptionRes),
        customSuffixColor = MaterialTheme.colorScheme.secondaryTextColor(),
        counterText = annotatedString
    )
}
