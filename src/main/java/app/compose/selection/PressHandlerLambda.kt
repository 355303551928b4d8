/*
 * Pointer-change callback. When state.c accepts the change's c field with the given offset, it
 * calls change.a() and sets the shared selected flag, which the caller can read after invoking it.
 */
package app.compose.selection

import app.compose.selection.p0_2
import app.compose.selection.s_2
import kotlin.jvm.internal.Ref

class PressHandlerLambda(
    private val state: s_2,
    private val offset: p0_2,
    private val selected: Ref.BooleanRef
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        val change = input as q2.w_2
        if (state.c(change.c, offset)) {
            change.a()
            selected.element = true
        }

        return Unit
    }
}
