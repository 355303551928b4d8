/*
 * Shows the given named items as a horizontally scrolling row of chips that spans the full width
 * on the surface color, with the edge shadow enabled at the end. Each item becomes one chip 32 dp
 * tall, and tapping a chip hands that same item back through onClick.
 */
package app.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.chip.NamedItemChip
import app.util.edgeShadows
import com.cytavio.domain.entities.filter.NamedItem
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height

@Composable
fun FilterChips(
    items: List<NamedItem>,
    onClick: (NamedItem) -> Unit,
) = LazyRow(
    modifier = Modifier.fillMaxWidth(1.0f)
        .background(MaterialTheme.colors.surface, RectangleShape)
        .edgeShadows(showEnd = true),
    contentPadding = PaddingValues(horizontal = 20.dp, vertical = 15.dp),
    horizontalArrangement = Arrangement.spacedBy(10.dp),
) {
    // Chips are emitted lazily in list order with 10 dp gaps between them; an empty list leaves
    // only the padded background strip.
    items(items) { item ->
        NamedItemChip(
            modifier = Modifier.height(32.dp),
            item = item,
            onClick = { onClick(item) },
        )
    }
}
