/*
 * Suspending action that, when the pending flag is set, clears it and waits 300 ms, then maps
 * every piece of the option's filter through excludingTag with the item, rebuilds a Filter with
 * fromPieces and passes it to onApply.
 */
package movielist

import android.content.Context
import androidx.compose.runtime.MutableState
import app.extension.fromPieces
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.domain.entities.filter.NamedItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import viewmodels.MovieListViewModel.ListItem

internal class FilterApplyCoroutine(
    private val pendingState: MutableState<Boolean>,
    private val onApply: (Filter) -> Unit,
    private val filterOption: ListItem,
    private val context: Context,
    private val item: NamedItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (pendingState.value) {
            pendingState.value = false
            // The wait runs only if the flag was set; with the flag already false, the filter is
            // applied at once.
            delay(300L)
        }
        // Throws ClassCastException unless the option is the filter entry.
        val pieces =
            (filterOption as ListItem.FilterItem).data.filter.all().map { piece ->
                piece.excludingTag(context, item)
            }
        onApply(fromPieces(pieces))
    }
}
