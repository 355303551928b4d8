/*
 * Draws a section header as an arrow text button with a bottom hairline border, then calls
 * onItemShown on each composition.
 */
package app.notes

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.extension.hairlineBorder
import app.viewmodel.TriviaViewModel
import movielist.ArrowTextButton

class SectionStickyHeaderLambda(
    private val section: TriviaViewModel.TriviaItem.SectionHeader,
    private val onSectionClick: (TriviaViewModel.TriviaItem.SectionHeader, Boolean) -> Unit,
    private val onItemShown: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // The button's enabled state follows isSpoiler, and the arrow click passes the section and
        // that same flag back to onSectionClick.
        ArrowTextButton(
            text = section.title,
            enabled = section.isSpoiler,
            onArrowClick = { onSectionClick(section, section.isSpoiler) },
            modifier = Modifier.hairlineBorder(bottom = true)
        )
        onItemShown()
    }
}
