/*
 * Draws one filter chip for a NamedItem and applies the caller's modifier first, so size and
 * placement come from outside. A disabled item keeps its chip but takes no clicks, and its name is
 * faded to 38% alpha.
 */
package app.chip

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cytavio.domain.entities.filter.NamedItem

/** One filter chip: the item's name on a rounded background; a tap hands the item on if it is enabled. */
@Composable
fun NamedItemChip(
    modifier: Modifier,
    item: NamedItem,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the horizontal padding is part of the tap area.
    Box(
        modifier = modifier
            .background(MaterialTheme.colors.primary.copy(alpha = 0.12f), RoundedCornerShape(16.dp))
            .clickable(enabled = item.isEnabled, onClick = onClick)
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The name goes through toString(), so its type need not be String.
        Text(
            item.name.toString(),
            color = if (item.isEnabled) MaterialTheme.colors.onSurface else MaterialTheme.colors.onSurface.copy(alpha = 0.38f),
            fontSize = 13.sp,
        )
    }
}
