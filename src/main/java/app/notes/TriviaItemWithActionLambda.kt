/*
 * Draws one trivia entry through PagingItems on an animated, surface-coloured Surface, forwarding
 * link clicks to onUriClick, then reports the row as shown.
 */
package app.notes

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.viewmodel.TriviaViewModel
import androidx.compose.material3.MaterialTheme

class TriviaItemWithActionLambda(
    private val onItemShown: () -> Unit,
    private val trivia: TriviaViewModel.TriviaItem.Item,
    private val onUriClick: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Surface(
            modifier = with(scope) { Modifier.animateItem() },
            color = MaterialTheme.colorScheme.surface
        ) {
            PagingItems(
                trivia = trivia,
                onUriClick = onUriClick
            )
        }
        // This is called directly in the composable body, so it repeats on every recomposition.
        onItemShown()
    }
}
