/*
 * Restores an out-of-range scale with an animation, then moves the translation by either a decay
 * or an animation to the clamped position, depending on whether it lies inside bounds taken from
 * offset. runFling suspends until the scale animation ends, and only then does runFlingFuture read
 * offset and launch one child coroutine each for X and Y.
 */
package app.zoomable

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.runFling(state: ZoomableState, velocity: Velocity) =
    with(state) {
        // Stores the job of the calling coroutine on the state.
        state.animationJob = coroutineContext[Job]
        val initialScale = scale.value
        // Example: scale 0.5 with minScale 1 gives target 1; a scale already in range gives a
        // target equal to the initial value.
        val targetScale = scale.value.coerceIn(minScale, maxScale)
        state.updateBounds(targetScale) // 更新边界

        // Suspends here, so the bounds used for translation are computed after the scale has
        // settled.
        animate(initialScale, targetScale, block = ScaleUpdateListener(state))

        runFlingFuture(state, velocity)
    }

// 缩放动画结束后，根据平移是否越界选择惯性衰减或回弹动画
private fun CoroutineScope.runFlingFuture(state: ZoomableState, velocity: Velocity): Job = with(state) {
    val dragX = offset.x.toFloat() // 设置边界
    val dragY = offset.y.toFloat()
    // Bounds are symmetric around zero: offset.x 120 gives [-120, 120], and a negative offset
    // gives [0, 0].
    val minX = -dragX.coerceAtLeast(0f)
    val maxX = dragX.coerceAtLeast(0f)
    val minY = -dragY.coerceAtLeast(0f)
    val maxY = dragY.coerceAtLeast(0f)

    val targetX = translateXAnimatable.value.coerceIn(minX, maxX)
    val targetY = translateYAnimatable.value.coerceIn(minY, maxY)

    val targetOffset = Offset(targetX, targetY)

    // 检查是否在边界内
    val isInBounds = targetOffset == Offset(translateXAnimatable.value, translateYAnimatable.value)
    // Clamping left both axes unchanged, so the release velocity can decay freely.
    if (isInBounds) { // 惯性衰减动画
        val spring = exponentialDecay<Float>()
        launch {
            translateXAnimatable.animateDecay(
                initialVelocity = velocity.x,
                animationSpec = spring
            )
        }
        launch {
            translateYAnimatable.animateDecay(
                initialVelocity = velocity.y,
                animationSpec = spring
            )
        }
    } else { // 播放弹簧动画
        // Out of bounds: animates to the clamped edge with the default spec, starting from the
        // release velocity.
        launch {
            translateXAnimatable.animateTo(
                targetValue = targetOffset.x,
                initialVelocity = velocity.x
            )
        }
        launch {
            translateYAnimatable.animateTo(
                targetValue = targetOffset.y,
                initialVelocity = velocity.y
            )
        }
    }
}
