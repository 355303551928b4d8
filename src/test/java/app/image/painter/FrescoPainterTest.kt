/*
 * Composes a LoadPainter built on FrescoLoaderDeps with the app's Fresco pipeline, records each
 * ImageLoadState it reports, and checks both the loading placeholder and the final painter.
 * showPoster builds one ImageRequestBuilder for both the deps and painter.request, sets the state
 * listener, calls updatePainter during composition, and waits for a Success or Error. One test
 * loads a poster from StandInServer and samples a decoded pixel; the other points at a host
 * reached through withGoneHost and expects the error painter.
 */
package app.image.painter

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.dp
import app.source.ImageSource
import app.testing.ComponentActivityRegistration
import app.testing.StandInServer
import app.testing.WithStandInServer
import app.testing.withGoneHost
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A poster through the Fresco painter (LoadPainter over FrescoLoaderDeps/loadImage/ImageBitmapSubscriber)
 * with App's Fresco (Fresco.initialize in App.onCreate: native memory chunks and pooled bitmaps, run by
 * Fresco's own JNI libraries through stubs/android-host): the placeholder while loading, the decoded poster
 * from the stand-in server, and the error placeholder when the picture can't be had.
 */
@RunWith(RobolectricTestRunner::class)
class FrescoPainterTest : WithStandInServer() {

    val rule = createComposeRule()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(ComponentActivityRegistration()).around(rule)

    /**
     * Two distinct painter instances, so assertSame can tell which one the loader reported.
     */
    private val placeholder = ColorPainter(Color.Gray)
    private val error = ColorPainter(Color.Red)

    /** Composes the painter as app.image.painter.AsyncImage does and returns the states it reports. */
    private fun showPoster(url: String): Pair<List<ImageLoadState>, LoadPainter<ImageRequestBuilder>> {
        val states = mutableListOf<ImageLoadState>()
        lateinit var painter: LoadPainter<ImageRequestBuilder>
        val builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
        rule.setContent {
            val context = LocalContext.current
            // remember keeps one deps across recompositions; CallerThreadExecutor runs Fresco's
            // callbacks on the thread that delivers them.
            val deps = remember {
                FrescoLoaderDeps(context, Fresco.getImagePipeline(), CallerThreadExecutor.getInstance(), builder, placeholder, error)
            }
            val scope = rememberCoroutineScope()
            // The painter is rebuilt only if deps or scope change, while its request and listener
            // are reassigned on every composition.
            painter = remember(deps, scope) { LoadPainter<ImageRequestBuilder>(deps, scope) }.apply {
                request = builder
                stateListener = StateConsumer { states += it }
            }
            // updatePainter is called on each composition, before Image draws the painter.
            painter.updatePainter()
            Image(painter, contentDescription = "poster", modifier = Modifier.size(60.dp, 86.dp))
        }
        rule.waitUntil(10_000) { states.lastOrNull() is ImageLoadState.Success || states.lastOrNull() is ImageLoadState.Error }
        // After the final state arrives, waiting for idle lets recomposition settle so
        // painter.painter reflects that state.
        rule.waitForIdle()
        return states to painter
    }

    @Test
    fun posterLoadsThroughFrescoAfterThePlaceholder() {
        val path = "/img/movie/102/poster/180.png"
        val (states, painter) = showPoster("${server.baseUrl}$path")
        // The last Loading state must carry the placeholder given to the deps.
        assertSame(placeholder, states.filterIsInstance<ImageLoadState.Loading>().last().placeholder)
        val success = states.last() as ImageLoadState.Success
        assertEquals(ImageSource.NETWORK, success.source)
        // The stand-in's 16x24 PNG in one colour made from its path, decoded by Fresco into a pooled bitmap.
        assertEquals(Size(16f, 24f), success.result.intrinsicSize)
        // Reflection reads BitmapPainter's private image field so that a single pixel can be
        // sampled.
        val image = BitmapPainter::class.java.getDeclaredField("image").apply { isAccessible = true }.get(success.result) as ImageBitmap
        val pixels = IntArray(1).also { image.readPixels(it, 5, 5, 1, 1) }
        // The expected colour masks each RGB channel to 0x7f, ORs in 0x40 and sets alpha to 0xff.
        // For example, a hash of 0x12ABCDEF gives 0x2B4D6F, then 0x6B4D6F, then 0xFF6B4D6F as a
        // negative Int, which matches the ARGB Int that readPixels returns.
        assertEquals(((path.hashCode() and 0x7f7f7f) or 0x404040) or (0xff shl 24), pixels[0])
        assertSame(success.result, painter.painter)
    }

    @Test
    fun missingPosterShowsTheErrorPlaceholder() {
        // withGoneHost supplies a base URL whose host cannot be reached, so the fetch fails.
        val (states, painter) = withGoneHost { showPoster("$it/img/movie/102/poster/180.png") }
        assertSame(placeholder, states.filterIsInstance<ImageLoadState.Loading>().last().placeholder)
        assertSame(error, (states.last() as ImageLoadState.Error).result)
        assertSame(error, painter.painter)
        // The painter left in place is the red error painter.
        assertEquals(Color.Red.toArgb(), (painter.painter as ColorPainter).color.toArgb())
    }

    companion object {
        private val server get() = StandInServer.server
    }
}
