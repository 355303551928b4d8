/*
 * Renders a 50dp bar of equally weighted icons: All, one per Status value, and an optional filter
 * icon. It keeps no selection state of its own. Highlights come from model.selected and enabling
 * comes from model.counter. Each click only reports back through onStatusClick with a status or
 * null, so the caller must update the model for the bar to change. The filter icon appears only
 * when onFilterClick is non-null.
 */
package app.eventlist.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.disabledIconColor
import app.extension.hairlineBorder
import app.status.StatusIcon
import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.R

@Composable
fun StatusFilterSection(
    model: UserStatusFilterItem,
    onStatusClick: (Status?) -> Unit,
    onFilterClick: (() -> Unit)?,
) {
    // selected is checked with isEmpty and contains. counter maps a Status to its count, and a
    // status missing from it counts as 0 below.
    val pickedStatuses = model.selected
    val statusesCounts = model.counter

    Column {
        Row(
            modifier = Modifier
                .background(MaterialTheme.colors.surface)
                .height(50.dp)
                .hairlineBorder(bottom = true),
        ) {
            // The total is the sum of all counts. With an empty or all-zero map, the All icon and
            // its click are disabled, and so is the filter icon. Clicking All sends null.
            val aliasId =
                if ((pickedStatuses.isEmpty() && statusesCounts.values.sum() > 0)) {
                    R.drawable.status_all
                } else R.drawable.status_all_disabled

            // "All" entry is highlighted only when no status is picked and the list is not empty
            Image(
                painter = painterResource(id = aliasId),
                contentDescription = stringResource(R.string.movie_type_section_all),
                colorFilter = if ((pickedStatuses.isEmpty() && statusesCounts.values.sum() > 0)) {
                    null
                } else ColorFilter.tint(MaterialTheme.colors.disabledIconColor),
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickable(enabled = statusesCounts.values.sum() > 0) { onStatusClick(null) },
                alignment = Alignment.Center,
                contentScale = ContentScale.Inside,
            )

            // map is used only to emit one icon per enum value in declaration order, and its
            // resulting list is discarded.
            Status.values().map { status ->
                val isPicked = pickedStatuses.contains(status)
                // Picked icons draw untinted and the others use the disabled icon color. An icon
                // is clickable only when its own count is above 0, even if it is picked.
                val tint: Color? = if (pickedStatuses.contains(status)) {
                    null
                } else MaterialTheme.colors.disabledIconColor

                StatusIcon(
                    status,
                    isPicked,
                    Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickable(enabled = (statusesCounts[status] ?: 0) > 0) { onStatusClick(status) },
                    tint = tint,
                )
            }

            // The filter icon is always tinted with the disabled color whatever the selection, and
            // only its clickability follows the total.
            if (onFilterClick != null) {
                Image(
                    painter = painterResource(id = R.drawable.ic_toolbar_filter),
                    contentDescription = stringResource(id = R.string.filter_title),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.disabledIconColor),
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickable(enabled = statusesCounts.values.sum() > 0, onClick = onFilterClick)
                        .hairlineBorder(),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Inside,
                )
            }
        }
    }
}
