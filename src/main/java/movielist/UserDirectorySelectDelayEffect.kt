/*
 * Suspending callback that sets a visible state to false when it is true, then passes the item's
 * directory to onDirectorySelected.
 */
package movielist

import androidx.compose.runtime.MutableState
import com.cytavio.domain.entities.UserDirectory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import viewmodels.MovieListViewModel.ListItem

class UserDirectorySelectDelayEffect(
    private val visibleState: MutableState<Boolean>,
    private val onDirectorySelected: (UserDirectory) -> Unit,
    private val item: ListItem.UserDirectory,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Hide first and wait briefly before passing on the selection
        if (visibleState.value) {
            visibleState.value = false
            delay(300L)
        }
        onDirectorySelected(item.directory)
    }
}
