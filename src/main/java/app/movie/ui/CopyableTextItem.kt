/*
 * Builds Box content that shows the header's main title as centered, medium-weight 17 sp text in
 * the white90 color resource. secondaryCopyableTextItem is the 12 sp counterpart for the original
 * title with its year.
 */
package app.movie.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.cytavio.kinoriumapp.R

fun copyableTextItem(
    details: MovieHeaderItem,
): @Composable BoxScope.() -> Unit = {
    Text(
        text = details.title,
        color = colorResource(R.color.white90),
        fontSize = 17.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
    )
}
