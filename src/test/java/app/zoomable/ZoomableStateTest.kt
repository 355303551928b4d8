/*
 * Drives ZoomableState both directly and through a composed image. It covers double-tap zoom in
 * and out, pan clamping, scale limits, the eased vertical overscroll offset, and a fling that
 * slows to a stop inside the pan bounds. The suspending tests run under a fake frame clock, so
 * animations finish without real waiting. The composed test sets density to 1 so the expected
 * bounds can be worked out in pixels.
 */
package app.zoomable

import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeWithVelocity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.image.painter.AsyncImageFromBuilder
import app.testing.ComponentActivityRegistration
import app.testing.frame
import coil3.request.ImageRequest
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZoomableStateTest {

    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * The registration rule wraps the compose rule, so its setup runs before the activity starts
     * and its teardown runs after. The compose rule has no annotation of its own and is applied
     * only through this chain.
     */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(ComponentActivityRegistration()).around(rule)

    /** Frames 16 ms apart, so animations run to their end without waiting. */
    private val frames = object : MonotonicFrameClock {
        var time = 0L
        // Each frame request moves the clock 16 ms forward in nanoseconds and runs the callback at
        // once. Passed to runBlocking, this object is the coroutine's MonotonicFrameClock, which
        // Compose animations read.
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
            time += 16_000_000L
            return onFrame(time)
        }
    }

    /** A 1000 x 1000 image laid out in a 1000 x 1000 view (as Image calls the alignment), at its minimum scale 1. */
    private fun state() = ZoomableState(1f, 1f, 0f, 0f, IntSize.Zero, Size.Zero, true).also {
        it.alignment.align(IntSize(1000, 1000), IntSize(1000, 1000), LayoutDirection.Ltr)
    }

    @Test
    fun doubleTapZoomsInAndSecondDoubleTapZoomsOut() = runBlocking(frames) {
        val state = state()
        assertFalse(state.isZoomed)

        // Zooming to doubleTapScale lands on 2, twice the minimum of 1.
        state.animateScaleTo(state.doubleTapScale, Offset(100f, 100f))
        assertEquals(2f, state.scale.floatValue, 0.001f)
        assertTrue(state.isZoomed)

        state.animateScaleTo(state.minScale, Offset.Zero)
        assertEquals(1f, state.scale.floatValue, 0.001f)
        assertFalse(state.isZoomed)
        // Going back to the minimum scale also clears the pan, so no offset is left over from the
        // zoomed state.
        assertEquals(0f, state.translateX, 0.001f)
    }

    @Test
    fun panStaysWithinBounds() = runBlocking(frames) {
        val state = state()
        // Unzoomed, the image fits the view: no pan at all.
        state.animateOffset(Offset(300f, -300f))
        assertEquals(0f, state.translateX, 0.001f)
        assertEquals(0f, state.translateY, 0.001f)

        // At scale 2 the image overflows by 1000 px on each axis: half of it either way.
        state.setScale(2f)
        state.animateOffset(Offset(300f, -300f))
        // 300 px lies inside the ±500 px range, so both axes take the request unchanged; a request
        // of 5000 px is cut to the 500 px edge.
        assertEquals(300f, state.translateX, 0.001f)
        assertEquals(-300f, state.translateY, 0.001f)
        state.animateOffset(Offset(5000f, -5000f))
        assertEquals(500f, state.translateX, 0.001f)
        assertEquals(-500f, state.translateY, 0.001f)
    }

    @Test
    fun scaleIsClampedBetweenMinAndMax() {
        val state = state()
        state.setScale(10f)
        // 10 clamps to the maximum of 4, and 0.2 clamps to the minimum of 1.
        assertEquals(4f, state.scale.floatValue, 0.001f)
        state.setScale(0.2f)
        assertEquals(1f, state.scale.floatValue, 0.001f)
    }

    @Test
    fun verticalOverscrollIsEasedToHalfTheHeight() {
        val state = state()
        state.flingProgress.floatValue = 500f
        val placed = state.alignment.align(IntSize(1000, 1000), IntSize(1000, 1000), LayoutDirection.Ltr)
        // A 500 px overscroll on a 1000 px high view places the image 354 px down, less than the
        // raw 500. A 5000 px overscroll saturates at 500, half the height.
        assertEquals(354, placed.y)
        state.flingProgress.floatValue = 5000f
        assertEquals(500, state.alignment.align(IntSize(1000, 1000), IntSize(1000, 1000), LayoutDirection.Ltr).y)
    }

    @Test
    fun aFlingOnTheZoomedImageSlowsToAStopWithinBounds() {
        lateinit var state: ZoomableState
        rule.setContent {
            // Density 1 makes the 100 dp box exactly 100 px, so the pan range at scale 2 is ±50
            // px.
            CompositionLocalProvider(LocalDensity provides Density(1f)) {
                state = rememberZoomableState(1f, 4f, 2f, 2f)
                val poster = BitmapPainter(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).asImageBitmap())
                AsyncImageFromBuilder(
                    ImageRequest.Builder(LocalContext.current), Modifier.size(100.dp).testTag("image"),
                    placeholder = poster, errorPlaceholder = poster, crossfadeDurationMillis = 0,
                    transition = { _: Any?, _: Any?, _: Any?, _: Any? -> }, zoomableState = state, onPanChange = {}
                )
            }
        }
        rule.frame()
        // At scale 2 the 100 px image overflows its view by 100 px: 50 px either way. A short quick throw
        // of 10 px carries on past the finger, slows and stops inside the bounds.
        rule.onNodeWithTag("image").performTouchInput { swipeWithVelocity(center, center - Offset(0f, 10f), 100f) }
        rule.frame()
        assertFalse(state.isAnimating)
        // A value below -15 px means the fling carried the image past the 10 px the finger moved.
        // A value not below -50 px means it stopped inside the bound. The state's string serves as
        // the failure message.
        assertTrue("$state", state.translateY < -15f && state.translateY >= -50f)
    }
}
