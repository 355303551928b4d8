package app.image.painter

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.testing.ComponentActivityRegistration
import app.testing.frame
import app.testing.StandInServer
import app.testing.WithStandInServer
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The zoomable Fresco image (app.image.painter.AsyncImage with its gesture glue) on a poster from the
 * stand-in server: fitted at first, a double tap zooms in, a second one zooms back out, and a pan stays
 * within the zoomed image's bounds. The zoomable state is read as the app saves it (ZoomableState's saver:
 * translateX, translateY, minScale, scale).
 */
@RunWith(RobolectricTestRunner::class)
class ZoomableImageTest : WithStandInServer() {

    val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(ComponentActivityRegistration()).around(rule)

    private val registry = SaveableStateRegistry(null) { true }

    @Suppress("UNCHECKED_CAST")
    private fun saved(): List<Float> = registry.performSave().values.single().single() as List<Float>

    @Test
    fun doubleTapZoomsInAndOutAndPanStaysWithinBounds() {
        val uri = Uri.parse("${StandInServer.server.baseUrl}/img/movie/103/poster/180.png")
        val scales = mutableListOf<Float>()
        // The poster is already in Fresco's memory cache (seen before, as in a gallery), so it shows at the
        // first frame.
        val prefetch = Fresco.getImagePipeline().fetchDecodedImage(ImageRequestBuilder.newBuilderWithSource(uri).build(), null)
        rule.waitUntil(10_000) { prefetch.isFinished }
        prefetch.close()
        rule.setContent {
            CompositionLocalProvider(LocalDensity provides Density(1f), LocalSaveableStateRegistry provides registry) {
                AsyncImage(
                    ImageRequestBuilder.newBuilderWithSource(uri),
                    Modifier.size(8.dp, 12.dp).testTag("image"),
                    placeholder = ColorPainter(Color.Gray),
                    crossfadeEnabled = false,
                    onTap = {},
                    onPanChange = {},
                    onScaleChange = { scales += it },
                )
            }
        }
        rule.frame()
        rule.frame()
        // The stand-in's 16x24 poster fitted into 8x12: the fit scale 0.5 is the minimum and the start.
        assertEquals(listOf(0f, 0f, 0.5f, 0.5f), saved())

        val image = rule.onNodeWithTag("image")
        image.performTouchInput { doubleClick(center) }
        rule.waitUntil(5_000) { scales.size == 1 }
        rule.frame()
        assertEquals(2f, scales.last(), 0.001f)

        image.performTouchInput { doubleClick(center) }
        rule.waitUntil(5_000) { scales.size == 2 }
        assertEquals(0.5f, scales.last(), 0.001f)

        // Zoomed in to 2, the 32x48 image overflows the 8x12 view by 24x36: a pan goes at most half of it.
        image.performTouchInput { doubleClick(center) }
        rule.waitUntil(5_000) { scales.size == 3 }
        rule.frame()
        image.performTouchInput { swipe(center, center + Offset(100f, 100f)) }
        rule.waitForIdle()
        assertEquals(listOf(12f, 18f, 0.5f, 2f), saved())
    }
}
