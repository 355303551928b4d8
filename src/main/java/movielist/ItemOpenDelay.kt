/*
 * Returns a suspend block that, when isOpen is true, sets it false and waits 300 ms before calling
 * onOpen with item, otherwise it calls onOpen at once.
 */
package movielist

import androidx.compose.runtime.MutableState
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

fun itemOpenAction(
    isOpen: MutableState<Boolean>,
    onOpen: (MovieListItem) -> Unit,
    item: MovieListItem
): suspend CoroutineScope.() -> Unit = {
    // Close first and wait briefly before running the action
    if (isOpen.value) {
        isOpen.value = false
        delay(300)
    }
    onOpen(item)
}
