/*
 * Picks one of two row forms by kind and reads owner as a different type in each branch. Kind 0
 * draws an empty full-width row with a bottom hairline and an item animation, then calls owner as
 * a function. Any other kind takes owner as a BadgeListFragment and uses its badge view model's
 * invalidate as the retry action of an error placeholder.
 */
package app.notes

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.eventlist.ui.ErrorPlaceholderInScope
import app.extension.hairlineBorder
import com.cytavio.kinoriumapp.presentation.view.fragments.badgelist.BadgeListFragment

class TriviaItemLambda(
    private val owner: Any,
    private val kind: Int
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The caller must pair kind with a matching owner type, or the cast throws
        // ClassCastException during composition.
        when (kind) {
            // Empty hairline row, then the item callback
            0 -> {
                Row(modifier = with(scope) { Modifier.fillMaxWidth().animateItem() }.hairlineBorder(bottom = true)) {}
                @Suppress("UNCHECKED_CAST")
                (owner as () -> Unit)()
            }
            else -> scope.ErrorPlaceholderInScope((owner as BadgeListFragment).badgesViewModel.value::invalidate)
        }
    }
}
