package app.ui.status

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.extension.resolveThemeAttr
import app.ui.CounterTitle
import app.wrappers.LocalColors
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Rating
import app.theme.secondaryTextColor

@Composable
fun RenderRatingSummary(rating: Rating, modifier: Modifier) {
    val context = LocalContext.current
    val annotatedString =
        rating.annotatedString(resolveThemeAttr(R.attr.colorCustomText4, context), 19.sp, 12.sp)
    CounterTitle(
        modifier = modifier,
        count = stringResource(rating.type.descriptionRes),
        titleSize = secondaryTextColor(LocalColors.current),
        countText = annotatedString
    )
}
