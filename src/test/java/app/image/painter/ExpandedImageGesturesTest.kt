package app.image.painter

import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.pinch
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.swipeWithVelocity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.testing.ComponentActivityRegistration
import app.testing.frame
import app.zoomable.ZoomableState
import app.zoomable.rememberZoomableState
import coil3.request.ImageRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The expanded poster's zoomable image (AsyncImageFromBuilder with its tap, transform and drag
 * detectors over ZoomableState): a pinch zooms, a pan stops at the zoomed image's edge, and a quick
 * throw comes to rest within the bounds.
 */
@RunWith(RobolectricTestRunner::class)
class ExpandedImageGesturesTest {

    val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(ComponentActivityRegistration()).around(rule)

    @Test
    fun pinchZoomsAndPanAndFlingStayWithinBounds() {
        lateinit var state: ZoomableState
        rule.setContent {
            CompositionLocalProvider(LocalDensity provides Density(1f)) {
                state = rememberZoomableState(1f, 4f, 2f, 1f)
                val poster = BitmapPainter(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).asImageBitmap())
                AsyncImageFromBuilder(
                    ImageRequest.Builder(LocalContext.current),
                    Modifier.size(100.dp).testTag("image"),
                    placeholder = poster,
                    errorPlaceholder = poster,
                    crossfadeDurationMillis = 0,
                    transition = { _: Any?, _: Any?, _: Any?, _: Any? -> },
                    zoomableState = state,
                    onPanChange = {},
                )
            }
        }
        rule.frame()
        val image = rule.onNodeWithTag("image")
        image.performTouchInput { pinch(center - Offset(10f, 0f), center - Offset(20f, 0f), center + Offset(10f, 0f), center + Offset(20f, 0f)) }
        rule.frame()
        assertTrue("$state", state.scale.floatValue > 1.5f)

        // The zoomed 100 px image overflows its 100 px view by 100 * (scale - 1): a pan goes half of it at most.
        val bound = 50f * (state.scale.floatValue - 1f)
        image.performTouchInput { swipe(center, center + Offset(0f, 90f), 1000) }
        rule.frame()
        assertEquals("$state", bound, state.translateY, 0.5f)

        // A quick throw back past the other edge: the gesture's end settles (ZoomableState.settleGesture) and the
        // image comes to rest at that edge, inside the bounds.
        image.performTouchInput { swipeWithVelocity(center + Offset(0f, 45f), center - Offset(0f, 65f), 1000f) }
        rule.frame()
        assertFalse(state.isAnimating)
        assertEquals("$state", -bound, state.translateY, 0.5f)
    }
}
