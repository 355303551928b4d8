/*
 * Dispatches on kind: kind 0 turns payload into a horizontal offset, and any other kind calls
 * payload with the argument, folds the result into the shared u1.n_2 state and returns it.
 */
package app.ui3

import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class SwitchFunction(private val kind: Int, private val payload: Any?) : (Any?) -> Any? {
    override fun invoke(opt: Any?): Any? {
        when (kind) {
            0 -> {
                val sized = payload as e0.a0_2?

                val left = sized!!.d().roundToInt()

                // For example, a d() of 12.6 gives IntOffset(13, 0).
                return IntOffset(left, 0)

            }
            else -> {
                val action = opt as u1.j_2?
                val dispatch = (payload as (Any?) -> Any?).invoke(action)

                val result = dispatch as u1.g_2

                // The read and replace of u1.n_2.d happen as one step for callers that also lock
                // u1.n_2.c.
                synchronized(u1.n_2.c) {
                    val currentState = u1.n_2.d
                    val nextState = currentState.i(result.g())
                    u1.n_2.d = nextState
                }

                return result
            }
        }
    }
}
