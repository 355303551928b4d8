/*
 * Drives one shared magnifier Animatable from a flow built over magnifierFlow. invoke collects
 * that flow with an Emitter that holds the Animatable and the caller's scope. For each offset, the
 * Emitter either snaps at once or launches an animation in that scope, so emit never waits for an
 * animation to finish.
 */
package app.compose.selection

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import app.compose.selection.o1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class MagnifierPositionCollector(
    private val magnifierFlow: i1.u4_2<Offset>,
    private val magnifierState: Animatable<Offset, AnimationVector2D>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        androidx.lifecycle.f1_2.p(o1_2(0, magnifierFlow)).collect(Emitter(magnifierState, coroutineScope))
    }


    class Emitter(val magnifierState: Animatable<Offset, AnimationVector2D>, val coroutineScope: CoroutineScope) : FlowCollector<Offset> {

        override suspend fun emit(value: Offset) {
            // Vertical moves are animated, everything else snaps.
            if (magnifierState.value.isSpecified && value.isSpecified &&
                magnifierState.value.y != value.y) {
                // Launching rather than awaiting lets the next offset arrive mid-animation. For
                // example, a move from (10, 20) to (10, 40) animates, while a move to (30, 20)
                // snaps because y is unchanged.
                coroutineScope.launch(block = AnimateMagnifierPosition(magnifierState, value))
                return
            }
            magnifierState.snapTo(value)
        }
    }
}
