/*
 * Builds Box content that shows the header's original title with its year as centered 12 sp text
 * in the white50 color resource. It has no font-weight override.
 */
package app.movie.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.cytavio.kinoriumapp.R

fun secondaryCopyableTextItem(
    details: MovieHeaderItem,
): @Composable BoxScope.() -> Unit = {
    Text(
        text = details.originalTitleWithYear,
        color = colorResource(R.color.white50),
        fontSize = 12.sp,
        textAlign = TextAlign.Center,
    )
}
