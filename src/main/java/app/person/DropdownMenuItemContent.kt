/*
 * Builds dropdown entry content whose text is blue when its id equals the selected id and uses the
 * surface content colour otherwise.
 */
package app.person

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.cytavio.kinoriumapp.R

fun DropdownMenuItemContent(
    text: String,
    selectedId: Int?,
    id: Int
): @Composable RowScope.() -> Unit = {
    val color = if (selectedId != null && selectedId == id) {
        // A null selectedId never matches, so nothing is highlighted then.
        colorResource(R.color.blueStatusColor)
    } else {
        MaterialTheme.colors.onSurface
    }
    Text(text, color = color)
}
