/*
 * Produces BoxScope content showing one text, centred, at 12sp, in the white50 colour; the
 * receiving Box decides placement and size.
 */
package app.person

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.cytavio.kinoriumapp.R

fun CopyableTextContent(text: String): @Composable BoxScope.() -> Unit = {
    Text(
        text,
        color = colorResource(R.color.white50),
        fontSize = 12.sp,
        textAlign = TextAlign.Center
    )
}
