package app.notes

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.viewmodel.TriviaViewModel

class SectionStickyHeaderLambda(
    private val section: TriviaViewModel.TriviaItem.SectionHeader,
    private val onSectionClick: (TriviaViewModel.TriviaItem.SectionHeader, Boolean) -> Unit,
    private val onItemShown: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // isSpoiler sets both the button type and the flag passed to onSectionClick.
        ArrowTextButton(
            title = section.title,
            type = section.isSpoiler,
            onClick = { onSectionClick(section, section.isSpoiler) },
            modifier = Modifier.hairline(bottom = true)
        )
        // Runs during composition, so it fires on every recomposition of the header, not just
        // once.
        onItemShown()
    }
}
