/*
 * Renders a list section's name as a caption on secondaryContainer instead of the caption's
 * default colour.
 */
package movielist

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import theme.secondaryContainer
import viewmodels.MovieListViewModel.ListItem

@Composable
fun SectionHeaderContent(section: ListItem.Section) {
    TextCaption(
        text = section.section.name,
        color = MaterialTheme.colors.secondaryContainer,
    )
}
