/*
 * Holds the zoom and pan state of one piece of composable content: a scale value and two
 * translation Animatables that layout reads through a uniform ContentScale and an Alignment.
 * Gesture code moves the state with animatePan, animateOffset and animateScaleTo, then calls
 * settleGesture to decay the motion and spring it back inside the allowed range. Any change to
 * scale, layout space or content size must pass through updateBounds, which recomputes the
 * centering offset and, when bounds are constrained, the translation limits. align detects size
 * changes by itself during layout. The saver keeps only translations, minScale and scale, so sizes
 * start at zero after restore.
 */
package app.zoomable

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.util.lerp
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.math.PI
import kotlin.math.roundToInt
import kotlin.math.sin

class ZoomableState(
        initialMinScale: Float,
        initialScale: Float,
        initialTranslateX: Float,
        initialTranslateY: Float,
        initialLastContentSize: IntSize,
        initialContainerSize: Size,
        initialConstrainBounds: Boolean
){
    /**
     * settleGesture resets this to null once both of its settling phases finish.
     */
    internal var animationJob: Job? = null

    internal val transformation = VelocityTracker()

    /**
     * Scale of the content
     */
    internal val scale = mutableFloatStateOf(initialScale)

    /**
     * Min scale of the content.
     */
    internal var minScale = initialMinScale

    /**
     * Max scale of the content.
     */
    internal var maxScale = 4f

    internal var doubleTapScale = 2f

    /**
     * Holds the space argument that align receives, not the content size, and serves as the
     * viewport for centering and for mapping touch points.
     */
    private var lastContentSize = initialLastContentSize

    private val constrainBounds = initialConstrainBounds

    internal val translateXAnimatable = Animatable(initialTranslateX)
    internal val translateYAnimatable = Animatable(initialTranslateY)

    /**
     * A scale of exactly 1 counts as not zoomed.
     */
    val isZoomed by derivedStateOf { scale.floatValue > 1 }

    internal var containerSize by mutableStateOf(initialContainerSize)

    internal var offset by mutableStateOf(IntOffset.Zero)

    internal var isAnimating by mutableStateOf(false)

    val translateX: Float
        get() = translateXAnimatable.value

    val translateY: Float
        get() = translateYAnimatable.value

    /**
     * Vertical overscroll progress, applied by [alignment] as an eased offset
     * of at most half the container height.
     */
    val flingProgress = mutableFloatStateOf(0f)

    /**
     * Both sizes are ignored, so the content is drawn at the current scale on both axes whatever
     * its intrinsic size.
     */
    val contentScale = object : ContentScale {
        override fun computeScaleFactor(srcSize: Size, dstSize: Size): ScaleFactor {
            return ScaleFactor(scale.floatValue, scale.floatValue)
        }
    }

    // Keeps the measured sizes in sync and places the content at its current translation
    val alignment = object : Alignment {
        // Example: space 600 wide and scaled content 1000 wide give offset.x = 200, so translateX
        // 0 places the content at x = -200, centered. For overscroll with height 1000 and
        // flingProgress 500, sin(0.5·π/2) · 500 ≈ 354 px; any progress of 1000 or more is capped
        // at 500 px.
        override fun align(size: IntSize, space: IntSize, layoutDirection: LayoutDirection): IntOffset {
            if (lastContentSize != space) {
                lastContentSize = space
                updateBounds(scale.floatValue)
            }
            val newContainerSize = Size(size.width / scale.floatValue, size.height / scale.floatValue)
            // The division above has already run, so this check stops a zero scale from storing an
            // infinite size.
            if (scale.floatValue != 0f && containerSize != newContainerSize) {
                containerSize = newContainerSize
                updateBounds(scale.floatValue)
            }
            val x = translateX.roundToInt() - offset.x
            val y = translateY.roundToInt() - offset.y
            val height = containerSize.height
            val overscroll = if (height != 0f) {
                sin((flingProgress.floatValue / height).coerceIn(-1f, 1f) * PI.toFloat() / 2) * (height / 2f)
            } else {
                0f
            }
            return IntOffset(x, overscroll.roundToInt() + y)
        }
    }

    /**
     * Suspends until flingProgress has eased back to 0 with the default animation spec.
     */
    internal suspend fun fling() {
        // Now animate the overscroll progress back to zero
        animate(flingProgress.floatValue, 0f) { value, _ ->
            flingProgress.floatValue = value
        }
    }

    /**
     * Example: with minScale 0 and maxScale 4, setScale(6) stores 4 when bounds are constrained
     * and 6 otherwise; bounds are then recomputed for the stored value.
     */
    fun setScale(scale: Float) {
        val newScale = if (constrainBounds) {
            scale.coerceIn(minScale, maxScale)
        } else {
            scale
        }

        this.scale.floatValue = newScale

        updateBounds(this.scale.floatValue)
    }

    /**
     * Each frame launches a child that applies the frame's scale and, unless centroid is
     * Unspecified, moves translation toward centroid by the share of the scale change done. From 1
     * to 3, frame value 2 gives progress 0.5, so translation is halfway. coroutineScope waits for
     * every child.
     */
    internal suspend fun animateScaleTo(targetScale: Float, centroid: Offset) {
        val spring = spring<Float>(stiffness = 400f)
        coroutineScope {
            val initialTranslation = Offset(translateX, translateY)
            val initialScale = scale.floatValue
            val scaleDelta = targetScale - initialScale
            animate(initialScale, targetScale, animationSpec = spring) { value, _ ->
                launch {
                    setScale(value)

                    val animationProgress = when {
                        centroid == Offset.Unspecified -> return@launch
                        // A zero delta would divide by zero, so translation jumps straight to the
                        // centroid.
                        scaleDelta == 0f -> 1f
                        else -> (value - initialScale) / scaleDelta
                    }

                    val translateX = lerp(initialTranslation.x, centroid.x, animationProgress)
                    val translateY = lerp(initialTranslation.y, centroid.y, animationProgress)

                    translateXAnimatable.snapTo(translateX)
                    translateYAnimatable.snapTo(translateY)
                }
            }
        }
    }

    /**
     * Maps a position to unscaled content coordinates around the viewport center. Example: space
     * 600×600, translation 0, scale 2 and position (100, 300) give ((300 − 100), 0) / 2 = (100,
     * 0).
     */
    internal fun transformOffset(position: Offset): Offset {
        return (lastContentSize.toSize().center + Offset(translateX, translateY) - position) / scale.floatValue
    }

    /**
     * Keeps the content point that was under centroid − pan under centroid after zooming, so pan
     * and pinch combine in one step.
     */
    internal suspend fun animatePan(
            centroid: Offset,
            pan: Offset,
            zoom: Float
    ) {
        val newTranslation = transformOffset(centroid - pan)

        setScale(scale.floatValue * zoom)

        // The stored scale is used here, not scale × zoom, so a clamped zoom still maps the point
        // back correctly. snapTo then clamps the result to the limits set in updateBounds.
        val merged = newTranslation * scale.floatValue - lastContentSize.toSize().center + centroid

        translateXAnimatable.snapTo(merged.x)
        translateYAnimatable.snapTo(merged.y)
    }

    /**
     * Example: content width 500 at scale 2 is 1000 wide. In space 600 the padding is 400, giving
     * offset 200 and bounds ±200. At scale 1 the padding is −100, giving offset −50 and bound 0,
     * so content narrower than the space cannot be panned sideways.
     */
    internal fun updateBounds(
            newScale: Float,
    ) {
        val containerSize = containerSize
        val scaledContentWidth = containerSize.width * newScale
        val scaledContentHeight = containerSize.height * newScale
        val horizontalPaddings = scaledContentWidth - lastContentSize.width
        val verticalPaddings = scaledContentHeight - lastContentSize.height
        offset = IntOffset((horizontalPaddings / 2).roundToInt(), (verticalPaddings / 2).roundToInt())
        if (constrainBounds) {
            val horizontalBound = (if (horizontalPaddings < 0) 0f else horizontalPaddings) / 2
            val verticalBound = (if (verticalPaddings < 0) 0f else verticalPaddings) / 2

            translateXAnimatable.updateBounds(-horizontalBound, horizontalBound)
            this.translateYAnimatable.updateBounds(-verticalBound, verticalBound)
        }
    }

    /**
     * Translation changes are applied at once; the result stays within the Animatable bounds when
     * they are set.
     */
    internal suspend fun animateOffset(offset: Offset) {
        translateXAnimatable.snapTo(translateX + offset.x)
        translateYAnimatable.snapTo(translateY + offset.y)
    }

    internal suspend fun settleGesture(velocity: Velocity) {
        // Offset animation
        coroutineScope {
            // Both axes decay at the same time, and each stops early at its Animatable bound.
            launch { translateXAnimatable.animateDecay(velocity.x, exponentialDecay()) }
            launch { translateYAnimatable.animateDecay(velocity.y, exponentialDecay()) }
        }
        // Settle back into the bounds of the container
        val maxX = offset.x.toFloat().coerceAtLeast(0f)
        val targetX = translateXAnimatable.targetValue.coerceIn(-maxX, maxX)
        val maxY = offset.y.toFloat().coerceAtLeast(0f)
        val targetY = translateYAnimatable.targetValue.coerceIn(-maxY, maxY)

        val target = Offset(targetX, targetY)
        coroutineScope {
            launch { translateXAnimatable.animateTo(target.x) }
            launch { translateYAnimatable.animateTo(target.y) }
        }

        // These resets run only if both phases finish without cancellation.
        isAnimating = false
        animationJob = null
    }

    override fun toString(): String {
        return "ZoomableState(translateX=%.1f,translateY=%.1f,scale=%.2f)".format(translateX, translateY, scale.floatValue)
    }

    companion object {
        /**
         * The list order is translateX, translateY, minScale, scale, and restore reads it back by
         * those indexes. A restored state always has bounds constrained and default maxScale and
         * doubleTapScale until rememberZoomableState applies its arguments again.
         */
        val DEFAULT_SAVER = listSaver<ZoomableState, Float>(
                save = { listOf(it.translateX, it.translateY, it.minScale, it.scale.floatValue) },
                restore = { l ->
                    ZoomableState(l[2], l[3], l[0], l[1], initialLastContentSize = IntSize.Zero, initialContainerSize = Size.Zero, initialConstrainBounds = true)
                }
        )
    }
}

/**
 * A zoomable state kept across configuration changes through [ZoomableState.DEFAULT_SAVER]. The
 * initial values are read only when the state is first created; maxScale and doubleTapScale are
 * applied on every call, and a new maxScale clamps the current scale again.
 */
@Composable
fun rememberZoomableState(
        minScale: Float = 0f,
        maxScale: Float = 4f,
        doubleTapScale: Float = 2f,
        scale: Float = minScale,
        translateX: Float = 0f,
        translateY: Float = 0f,
        lastContentSize: IntSize = IntSize.Zero,
        containerSize: Size = Size.Zero,
        constrainBounds: Boolean = true
): ZoomableState {
    val zoomableState = rememberSaveable(saver = ZoomableState.DEFAULT_SAVER) {
        ZoomableState(minScale, scale, translateX, translateY, lastContentSize, containerSize, constrainBounds)
    }
    // Passing the current scale back through setScale clamps it to the new maximum.
    if (zoomableState.maxScale != maxScale) {
        zoomableState.maxScale = maxScale
        zoomableState.setScale(zoomableState.scale.floatValue)
    }
    zoomableState.doubleTapScale = doubleTapScale
    return zoomableState
}
