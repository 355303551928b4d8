/*
 * Renders one directory row. The row has a bottom hairline and a surface-colored background. Its
 * left part calls onDirectoryClick and shows the title on a single line with an arrow. When
 * editable is true, a square edit button on the right calls onEditClick.
 */
package movielist

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.kinoriumapp.R
import icons.ArrowIcon
import app.extension.hairlineBorder
import app.theme.iconColor

@Composable
fun DirectoryListItem(
    directory: UserDirectory,
    editable: Boolean,
    onDirectoryClick: () -> Unit,
    onEditClick: () -> Unit
) {
    // IntrinsicSize.Min sets the row to its tallest child's height, which gives the edit box's
    // aspectRatio(1f) a fixed height, so the box comes out square.
    Row(
        modifier = Modifier
            .hairlineBorder(
                bottom = true
            )
            .background(MaterialTheme.colors.surface)
            .height(IntrinsicSize.Min)
    ) {
        // weight(1f) gives this clickable area all the width the edit box leaves, so taps on its
        // padding also count.
        Row(
            modifier = Modifier
                .clickable(onClick = onDirectoryClick)
                .weight(1f)
                .padding(15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title's own weight keeps the spacer and arrow visible, and long titles end in an
            // ellipsis instead.
            Text(
                text = directory.title,
                modifier = Modifier.weight(1f),
                fontSize = 16.sp,
                letterSpacing = 0.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(Modifier.width(15.dp))
            ArrowIcon(90f, 16)
        }
        // With editable false, nothing is emitted here and the directory part spans the full row.
        if (editable) Box(
            modifier = Modifier
                .clickable(onClick = onEditClick)
                .aspectRatio(1f)
                .hairlineBorder(),
            contentAlignment = Alignment.Center
        ) {
            // The tint comes from the Material 3 color scheme, while the row background uses the
            // Material 2 theme.
            Image(
                painter = painterResource(R.drawable.directory_edit),
                contentDescription = "",
                colorFilter = ColorFilter.tint(androidx.compose.material3.MaterialTheme.colorScheme.iconColor())
            )
        }
    }
}
