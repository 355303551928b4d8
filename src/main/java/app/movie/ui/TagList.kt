/*
 * Lays out a movie's tags as stacked horizontal rows, one LazyRow per line in tagListItem.tags.
 * Rows are separated by 10 dp spacers, and after the last row a spacer of the given spacing height
 * is added; all use the theme background. Each row's content is a TagRowContent remembered per
 * line, context and click handler, with items fixed at 32 dp high.
 */
package app.movie.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import com.cytavio.domain.entities.filter.NamedItem

@Composable
fun TagList(
    tagListItem: MovieTagListItem,
    onTagClick: (NamedItem?, MovieTagItem) -> Unit,
    spacing: Float
) {
    val tags = tagListItem.tags
    val context = LocalContext.current
    tags.forEachIndexed { index, line ->
        if (index > 0) {
            // No spacer goes before the first row, so two rows give exactly one 10 dp gap.
            Spacer(
                Modifier
                    .height(10.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background, RectangleShape)
            )
        }
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background, RectangleShape),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            contentPadding = PaddingValues(horizontal = 20.dp),
            content = remember(line, context, onTagClick) {
                // tag items are 32 dp high
                TagRowContent(line, 32f, context, onTagClick)
            }
        )
        // Only the final row gets the trailing spacer; with no lines at all nothing is drawn, not
        // even this spacer.
        if (index == tags.size - 1) {
            Spacer(
                Modifier
                    .height(spacing.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background, RectangleShape)
            )
        }
    }
}
