/*
 * Draws a trivia footer as a lazy-list row on a surface-coloured Surface that animates the item's
 * placement, then reports the row as shown.
 */
package app.notes

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.viewmodel.TriviaViewModel
import androidx.compose.material3.MaterialTheme

class FooterItemLambda(
    private val onItemShown: () -> Unit,
    private val context: Context,
    private val trivia: TriviaViewModel.TriviaItem.Footer
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Surface(
            modifier = with(scope) { Modifier.animateItem() },
            color = MaterialTheme.colorScheme.surface
        ) {
            TriviaFooter(context = context, footer = trivia)
        }
        // This runs in the composable body, so it fires on every recomposition of the row, not
        // only the first time the row appears.
        onItemShown()
    }
}
