package app.status

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.model.getIconRes
import app.model.getLabelRes
import com.cytavio.domain.entities.Status

/**
 * A status's icon, centred in its box; a tint (for statuses not picked) recolours it. A picked
 * icon is drawn at full strength, the others faded.
 */
@Composable
fun StatusIcon(status: Status, isSelected: Boolean, modifier: Modifier = Modifier, tint: Color? = null) {
    Image(
        painter = painterResource(status.getIconRes()),
        contentDescription = stringResource(status.getLabelRes()),
        modifier = modifier,
        alignment = Alignment.Center,
        contentScale = ContentScale.Inside,
        alpha = if (isSelected) 1f else 0.6f,
        colorFilter = tint?.let { ColorFilter.tint(it) }
    )
}
