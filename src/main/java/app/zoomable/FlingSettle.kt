/*
 * Launches parallel X and Y animations to a target position and returns the second launch's Job.
 */
package app.zoomable

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 直接动画到目标位置
internal fun CoroutineScope.settleFling(state: ZoomableState, velocity: Offset) = with(state) {
    launch {
        // The velocity components are used as target positions.
        translateXAnimatable.animateTo(targetValue = velocity.x)
    }
    launch {
        translateYAnimatable.animateTo(targetValue = velocity.y)
    }
}
