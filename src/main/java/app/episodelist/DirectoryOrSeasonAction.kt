/*
 * Packs one of two click actions into a single no-argument callback, chosen by an integer kind,
 * with the target and argument stored untyped and cast back only when invoked.
 */
package app.episodelist

import androidx.compose.runtime.MutableState
import com.cytavio.domain.entities.EntityType
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.kinoriumapp.domain.entities.Season
import directory.DirectoryEditState

// Kind 0 passes the season to its listener; any other kind opens an empty directory of the given entity type
private class DirectoryOrSeasonAction(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?
) : () -> Unit {
    override fun invoke() {
        // Callers must pair each kind with the matching types; a mismatch fails only at click
        // time, with ClassCastException.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (Season) -> Unit)(argument as Season)
            }
            else -> {
                val entityType = target as EntityType
                @Suppress("UNCHECKED_CAST")
                val state = argument as MutableState<DirectoryEditState?>
                val directory = UserDirectory.empty.copy(entityType = entityType)
                state.value = DirectoryEditState.Open(directory)
            }
        }
    }
}
