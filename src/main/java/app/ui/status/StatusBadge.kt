package app.ui.status

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.model.getColorRes
import app.model.getIconRes
import app.theme.iconColor
import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.R
import entitymapper.ratingColorRes

/**
 * A round status icon of twice [size]. A DONE status with a rating of 1 to 10 shows that rating's
 * icon, any other status its own icon, and no status [icon] (or the "add" icon). An active badge
 * is filled with the accent colour and its icon drawn white; an inactive one is tinted with the
 * accent colour and outlined when it has a status (or [showBorder]) and no rating icon.
 */
@Composable
fun StatusBadge(
    status: Status?,
    isActive: Boolean,
    modifier: Modifier = Modifier,
    size: Dp = 16.dp,
    rating: Int? = null,
    tint: Color? = null,
    icon: Painter? = null,
    showBorder: Boolean = false,
) {
    val fallbackColor = MaterialTheme.colorScheme.iconColor()
    // The rating is only shown for finished items
    val doneRating = if (status == Status.DONE) rating else null
    // An explicit tint wins, then the rating colour of a DONE item, then the status colour.
    val accentColorRes = (doneRating?.toFloat()?.ratingColorRes(false)) ?: status?.getColorRes()
    val accentColor = tint ?: accentColorRes?.let { colorResource(it) }
    val iconTint = when {
        isActive -> colorResource(R.color.white)
        else -> accentColor ?: fallbackColor
    }
    val outlineColor = accentColor ?: fallbackColor
    val painter = when (doneRating) {
        1 -> painterResource(R.drawable.ic_status_1)
        2 -> painterResource(R.drawable.ic_status_2)
        3 -> painterResource(R.drawable.ic_status_3)
        4 -> painterResource(R.drawable.ic_status_4)
        5 -> painterResource(R.drawable.ic_status_5)
        6 -> painterResource(R.drawable.ic_status_6)
        7 -> painterResource(R.drawable.ic_status_7)
        8 -> painterResource(R.drawable.ic_status_8)
        9 -> painterResource(R.drawable.ic_status_9)
        10 -> painterResource(R.drawable.ic_status_10)
        // With a status, the icon argument is ignored.
        else -> if (status != null) painterResource(status.getIconRes()) else icon ?: painterResource(R.drawable.ic_status_add)
    }
    Box(modifier, contentAlignment = Alignment.Center) {
        var iconModifier = Modifier.size(size * 2)
        if (isActive) {
            iconModifier = iconModifier.background(outlineColor, CircleShape)
        }
        // Outline only when there is neither a fill nor a rating icon
        val drawBorder = !isActive && doneRating == null && (status != null || showBorder)
        Image(
            painter = painter,
            contentDescription = null,
            modifier = if (drawBorder) iconModifier.border(2.dp, outlineColor, CircleShape) else iconModifier,
            alignment = Alignment.Center,
            colorFilter = ColorFilter.tint(iconTint, BlendMode.SrcIn)
        )
    }
}
