/*
 * Stores each text layout result in the shared state, replacing the previous one, so readers
 * always see the latest layout.
 */
package app.movie.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

internal class TextLayoutUpdater(
    private val layoutState: MutableState<TextLayoutResult?>
): kotlin.jvm.functions.Function1<TextLayoutResult, Unit> {
    override fun invoke(layoutResult: TextLayoutResult) {
        layoutState.value = layoutResult
    }
}
