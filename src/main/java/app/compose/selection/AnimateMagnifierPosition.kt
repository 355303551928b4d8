/*
 * Suspending block for a coroutine launch that animates the shared magnifier Animatable from its
 * current offset to startPosition with spec r1_2.d, suspending until the animation ends.
 */
package app.compose.selection

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import app.compose.selection.r1_2
import kotlinx.coroutines.CoroutineScope

class AnimateMagnifierPosition(
    private val magnifierState: Animatable<Offset, AnimationVector2D>,
    private val startPosition: Offset
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        magnifierState.animateTo(startPosition, r1_2.d)
    }
}
