package ui.arrow

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.iconTint
import com.cytavio.kinoriumapp.R

/**
 * The accessory arrow at the end of a row (the Compose twin of ArrowComponent), turned by
 * [rotation] degrees: 0 points to the end, 90 down and -90 up. With [onClick] the arrow is
 * clickable on its own.
 */
@Composable
fun Arrow(rotation: Float, onClick: (() -> Unit)? = null) {
    val modifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    Image(
        painterResource(R.drawable.ic_accessory_arrow),
        contentDescription = null,
        modifier = modifier.padding(10.dp).rotate(rotation),
        colorFilter = ColorFilter.tint(MaterialTheme.colors.iconTint())
    )
}
