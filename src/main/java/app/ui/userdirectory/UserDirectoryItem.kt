/*
 * Draws one row of the list picker as a clickable Compose Row. The row holds an optional tinted
 * icon, a single-line title that takes the remaining width, and the item count at the end. The
 * selected state and the new-list flag decide the colors: selected rows use the blue status color
 * for the icon, title and count.
 */
package app.ui.userdirectory

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extension.divider
import app.theme.secondaryTextColor
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.kinoriumapp.R

// One row of the list picker; for a new list it shows the "create" label instead of the title and count
@Composable
fun DirectoryItem(directory: UserDirectory, isNewDirectory: Boolean, onClick: () -> Unit) {
    // clickable comes before padding, so the 15dp side margins can be tapped too. The padding is
    // horizontal only, so the row is at least 44dp tall.
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .divider(false, false, true)
            .clickable(onClick = onClick)
            .padding(horizontal = 15.dp)
            .heightIn(min = 44.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Rows without a drawable start directly with the title.
        if (directory.drawableRes != null) {
            // The empty content description leaves the icon without a spoken label. Its tint
            // follows the selection state, like the text does.
            Image(
                painter = painterResource(directory.drawableRes!!),
                contentDescription = "",
                colorFilter = ColorFilter.tint(
                    if (directory.isSelected) {
                        colorResource(R.color.blueStatusColor)
                    } else {
                        MaterialTheme.colorScheme.secondaryTextColor()
                    }
                )
            )
        }
        Text(
            text = if (isNewDirectory) {
                stringResource(R.string.personal_lists_picker_label_create_list)
            } else {
                directory.title
            },
            modifier = Modifier.weight(1f),
            color = when {
                // The new-list flag wins over selection, so a new-list row is never drawn blue.
                isNewDirectory -> MaterialTheme.colorScheme.secondaryTextColor()
                directory.isSelected -> colorResource(R.color.blueStatusColor)
                else -> MaterialTheme.colorScheme.onSurface
            },
            fontSize = 16.sp,
            letterSpacing = 0.sp,
            maxLines = 1
        )
        // The count sits at the far end because the title takes all remaining width through
        // weight(1f).
        if (!isNewDirectory) {
            Text(
                text = directory.count.toString(),
                color = if (directory.isSelected) {
                    colorResource(R.color.blueStatusColor)
                } else {
                    MaterialTheme.colorScheme.secondaryTextColor()
                },
                fontSize = 14.sp,
                letterSpacing = 0.sp,
                textAlign = TextAlign.End
            )
        }
    }
}
