/*
 * A single callback object stands in for several (Any?) -> Unit lambdas. The kind field picks
 * which of three behaviours invoke runs, and target is cast to a different type for each kind.
 */
package app.ui.screens

import android.os.Looper
import androidx.compose.runtime.MutableState
import b2.g0_2
import ir.c_2
import v0.f_2

class CallbackLambda(
    val kind: Int,
    val target: Any,
) : (Any?) -> Unit {

    /**
     * The owner argument is not stored; this constructor always builds kind 1 with mutex as the
     * target.
     */
    constructor(mutex: c_2, owner: c_2.a_2) : this(1, mutex)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> (target as MutableState<Any?>).value = (value as g0_2).e()
            1 -> (target as c_2).c(null)
            else -> {
                val view = (target as f_2).a
                val action = value as () -> Unit
                val handler = view.handler
                // Run directly when already on the view's thread, otherwise post to it
                if (handler?.looper == Looper.myLooper()) {
                    action()
                } else {
                    view.handler?.post { action() }
                }
            }
        }
    }
}
