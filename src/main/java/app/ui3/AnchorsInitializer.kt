/*
 * Callable that builds two drag anchors from a scroll fraction and installs them on the state,
 * replacing any earlier anchors each time it is invoked.
 */
package app.ui3

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors

@OptIn(ExperimentalFoundationApi::class)
class AnchorsInitializer(
    private val state: AnchoredDraggableState<ParcelSetIterators>,
    private val scrollFraction: Float
) : () -> Unit {
    override fun invoke() {
        val newAnchors = DraggableAnchors {
            ParcelSetIterators.Start at 0f
            // Center moves up with the fraction, e.g. 0.5 puts it at -0.2.
            ParcelSetIterators.Center at (-scrollFraction * 0.4f)
        }
        state.updateAnchors(newAnchors)
    }
}
