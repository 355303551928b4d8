package app.notes

import androidx.compose.runtime.Composable
import app.viewmodel.TriviaViewModel
import app.wrappers.LocalColors

class SubSectionHeaderLambda(
    private val subSection: TriviaViewModel.TriviaItem.SubSectionHeader,
    private val onItemShown: () -> Unit
) {
    @Composable
    operator fun invoke() {
        TextCaption(
            text = subSection.title,
            color = LocalColors.current.onSurface
        )
        // Called during composition, so it repeats on each recomposition of this header.
        onItemShown()
    }
}
