/*
 * Draws one filter row at index. The row shows the item's name and, when the pair's Boolean is
 * true, a tinted done icon followed by a 15dp spacer. A click passes the NamedItem to onItemClick.
 * Index must lie within items, or the lookup throws.
 */
package app.filter2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extension.divider
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.kinoriumapp.R

@Composable
internal fun FilterItemRenderer(
    items: List<Pair<NamedItem, Boolean>>,
    multiSelect: Boolean,
    onItemClick: (NamedItem) -> Unit,
    index: Int,
) {
    val item = items[index]
    // The flag is set only in multi-select mode when the item id is empty. In that case the row
    // gets 10dp vertical padding and the flag is passed to divider; in single-select mode an empty
    // id changes nothing.
    val hasEmptyId = multiSelect && item.first.id.isEmpty()
    Box(
        Modifier
            .padding(vertical = if (hasEmptyId) 10.dp else 0.dp)
    ) {
        Row(
            Modifier
                .background(MaterialTheme.colors.surface)
                .divider(hasEmptyId)
                .clickable(onClick = FilterItemClick(onItemClick, item)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Text takes the remaining width through weight(1f), so the checkmark stays at the row
            // end.
            Text(
                item.first.name.toString(),
                modifier = Modifier.weight(1f).padding(15.dp),
                color = MaterialTheme.colors.onSurface,
                fontSize = 17.sp,
                letterSpacing = 0.sp,
            )
            if (item.second) {
                Image(
                    painter = painterResource(id = R.drawable.ic_status_done),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.blueStatusColor))
                )
                Spacer(Modifier.width(15.dp))
            }
        }
    }
}
