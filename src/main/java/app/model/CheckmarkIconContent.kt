/*
 * Composable lambda that draws the pro_user_checkmark drawable with an empty content description
 * and recolors it with a SrcIn blend filter built from the transparent color resource.
 */
package app.model

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.cytavio.kinoriumapp.R

/**
 * SrcIn keeps the drawable's alpha shape and replaces its colors with the filter color.
 */
internal val CheckmarkIconContent: @Composable (String) -> Unit = {
    val pro_user_checkmark = painterResource(R.drawable.pro_user_checkmark)
    val transparent = colorResource(R.color.transparent)
    Image(
        painter = pro_user_checkmark,
        contentDescription = "",
        colorFilter = BlendModeColorFilter(transparent, BlendMode.SrcIn),
    )
}
