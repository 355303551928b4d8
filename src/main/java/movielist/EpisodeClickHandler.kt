/*
 * Adapts an episode click into a coroutine launch. Each call ignores the episode itself and starts
 * ItemClickDelay in the given scope with the captured state, onSelected callback and list item.
 */
package movielist

import androidx.compose.runtime.MutableState
import com.cytavio.kinoriumapp.domain.entities.Episode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import viewmodel.MovieListViewModel

private class EpisodeClickHandler(
    private val scope: CoroutineScope,
    private val state: MutableState<Boolean>,
    private val onSelected: (Any?) -> Unit,
    private val item: MovieListViewModel.Item // Captures 'item'
) : (Episode) -> Unit {
    override fun invoke(it: Episode) {
        scope.launch(block = ItemClickDelay(state, onSelected, item))
    }
}
