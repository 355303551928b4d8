/*
 * Renders a list of strings from a StateFlow through EpisodeCheckViewModel.Content, collecting the
 * flow as Compose state so new values recompose, with a remembered toggle for the expanded state.
 */
package app.movie.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.person.rememberToggleState
import kotlinx.coroutines.flow.StateFlow

class MovieStringsItem(private val strings: StateFlow<List<String>>) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val expanded = rememberToggleState()
        EpisodeCheckViewModel.Content(expanded, strings.collectAsState())
    }
}
