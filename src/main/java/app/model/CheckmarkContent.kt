package app.model

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import com.cytavio.kinoriumapp.R

/**
 * The pro badge: the checkmark art tinted with the given colour.
 */
@Composable
fun CheckmarkContent(color: Color) {
    Image(
        painterResource(R.drawable.pro_user_checkmark),
        "",
        colorFilter = ColorFilter.tint(color, BlendMode.SrcIn)
    )
}
