/*
 * Draws a subsection title as a caption in the theme's onSurface colour, then calls onItemShown on
 * each composition.
 */
package app.notes

import androidx.compose.runtime.Composable
import app.viewmodel.TriviaViewModel
import androidx.compose.material3.MaterialTheme
import movielist.TextCaption

class SubSectionHeaderLambda(
    private val subSection: TriviaViewModel.TriviaItem.SubSectionHeader,
    private val onItemShown: () -> Unit
) {
    @Composable
    operator fun invoke() {
        TextCaption(
            text = subSection.title,
            color = MaterialTheme.colorScheme.onSurface
        )
        onItemShown()
    }
}
