/*
 * Lays out an include/exclude filter as a full-screen lazy column on a themed background, one row
 * per item paired with its chosen flag. Each row's look comes from both that flag and the item's
 * own isExcluded. Every tap is forwarded to the caller, which must supply an updated list for the
 * rows to change.
 */
package app.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extension.divider
import app.theme.themedColor
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.kinoriumapp.R

/**
 * The rows of an include/exclude list: a tap on a row includes its item (onInclude), the cross at
 * the row's end excludes it (onExclude). A chosen row shows the check, an excluded one is struck
 * through; the "all" row (empty id) has no cross.
 */
@Composable
fun ExcludingFilterHandler(
    items: List<Pair<NamedItem, Boolean>>,
    onInclude: (NamedItem) -> Unit,
    onExclude: (NamedItem) -> Unit,
) {
    // The background is gray1 or black through themedColor, and each row paints the surface colour
    // over it.
    LazyColumn(
        modifier = Modifier
            .background(MaterialTheme.colors.themedColor(R.color.gray1, R.color.black))
            .fillMaxSize(),
    ) {
        // Pairs are split into the item and whether it is chosen; no keys are given, so rows are
        // matched by position.
        items(items) { (item, checked) ->
            Row(
                Modifier
                    .background(MaterialTheme.colors.surface)
                    .divider(false)
                    .clickable { onInclude(item) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the name the space left after the icons, so a long name wraps
                // instead of pushing them off the row.
                Text(
                    item.name.toString(),
                    modifier = Modifier.weight(1f).padding(15.dp),
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 17.sp,
                    letterSpacing = 0.sp,
                    textDecoration = if (checked && item.isExcluded) TextDecoration.LineThrough else null,
                )
                // A checked excluded item is struck through with no check, a checked included one
                // gets the check, and an unchecked item shows neither, whatever isExcluded says.
                if (checked && !item.isExcluded) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_status_done),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(colorResource(id = R.color.blueStatusColor))
                    )
                }
                // Only items with a non-empty id get the cross, and its own clickable takes the
                // tap, so touching it calls onExclude and not the row's onInclude.
                if (item.id.isNotEmpty()) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = stringResource(R.string.filter_exclude),
                        modifier = Modifier
                            .padding(start = 10.dp)
                            .size(24.dp)
                            .clickable { onExclude(item) },
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.onSurface)
                    )
                }
                // The spacer keeps 15 dp at the row's end whether or not icons are drawn.
                Spacer(Modifier.width(15.dp))
            }
        }
    }
}
