/*
 * Acts as one two-argument function whose role kind picks: 0 behaves as empty composable content,
 * and any other value behaves as the save step of a saver for a MutableState. The arguments must
 * match the kind, or the casts throw ClassCastException.
 */
package app.person

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.SnapshotMutableState

class LambdaDispatcher(
    private val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(a: Any?, b: Any?): Any? {
        when (kind) {
            0 -> {
                // Empty composable content.
                val composer = a as Composer
                val changed = b as Int
                // When bits 0–1 of changed equal 2, false is passed so the composer may skip, and
                // skipToGroupEnd then closes the group; otherwise there is nothing to emit.
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Saves a mutable state through the inner saver.
                val scope = a as SaverScope
                val state = b as MutableState<*>
                // Only snapshot states expose the policy, which is reused below so the result
                // compares values the same way.
                require(state is SnapshotMutableState<*>) {
                    "If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()"
                }
                val saved = m3.n0_2.d.a.invoke(scope, state.value)
                // A null from the inner saver makes the whole state save as null; otherwise the
                // saved value is wrapped in a new state.
                return if (saved != null) {
                    @Suppress("UNCHECKED_CAST")
                    mutableStateOf(saved, state.policy as SnapshotMutationPolicy<Any?>)
                } else {
                    null
                }
            }
        }
    }
}
