/*
 * Draws the accessory arrow as a square icon in the theme's icon tint, with size and turn set by
 * the caller.
 */
package icons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.iconTint
import com.cytavio.kinoriumapp.R

/** The accessory arrow, [size] dp square, turned by [rotation] degrees (0 points to the end). */
@Composable
fun ArrowIcon(rotation: Float, size: Int) {
    // The size is applied before the rotation, so the box stays [size] dp square and the arrow
    // turns about its centre; with no content description, accessibility services skip it.
    Image(
        painterResource(R.drawable.ic_accessory_arrow),
        contentDescription = null,
        modifier = Modifier.size(size.dp).rotate(rotation),
        colorFilter = ColorFilter.tint(MaterialTheme.colors.iconTint())
    )
}
