package app.image

import app.testing.StandInServer
import app.testing.WithStandInServer
import app.testing.withGoneHost
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.Density
import androidx.test.core.app.ApplicationProvider
import app.testing.ComponentActivityRegistration
import app.ui3.RoundedImagePostprocessor
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.imageDecoderEnabled
import coil3.compose.AsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.transformations
import com.cytavio.kinoriumapp.App
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.PersonSex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A card's poster through the image path app.person.ui.PersonCard uses: Coil's AsyncImage with App's
 * ImageLoader (App.newImageLoader: its memory cache and the NetworkFetcher on the app's OkHttpClient),
 * RoundedImagePostprocessor as the transformation, its rounded placeholder while loading and its
 * failure image when the stand-in server has no such picture.
 */
@RunWith(RobolectricTestRunner::class)
class PosterLoadTest : WithStandInServer() {

    val rule = createComposeRule()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(ComponentActivityRegistration()).around(rule)

    @Before
    fun provideHttpClient() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // App's loader with all it sets (memory and disk cache, the network fetcher); from API 29 Coil
        // decodes with ImageDecoder, which Robolectric's legacy graphics do not run, so here it takes
        // its BitmapFactory decoder.
        imageLoader = SingletonImageLoader.get(app).newBuilder().imageDecoderEnabled(false).build()
    }

    private lateinit var imageLoader: ImageLoader

    private fun showPoster(url: String): Pair<List<AsyncImagePainter.State>, Pair<BitmapPainter, BitmapPainter>> {
        val states = mutableListOf<AsyncImagePainter.State>()
        val processor = RoundedImagePostprocessor(60, 86, 0.275F)
        lateinit var placeholder: BitmapPainter
        lateinit var error: BitmapPainter
        rule.setContent {
            val context = LocalContext.current.apply { setTheme(R.style.AppTheme) }
            placeholder = remember { BitmapPainter(processor.placeholderImage(context).bitmap.asImageBitmap()) }
            error = remember {
                BitmapPainter(processor.failureImage(PersonSex.MALE.placeholderImageRes, context).bitmap.asImageBitmap())
            }
            CompositionLocalProvider(LocalDensity provides Density(1f)) {
                AsyncImage(
                    ImageRequest.Builder(context).data(url).transformations(processor).crossfade(false).build(),
                    contentDescription = "poster",
                    imageLoader = imageLoader,
                    placeholder = placeholder,
                    error = error,
                    onLoading = { states += it },
                    onSuccess = { states += it },
                    onError = { states += it },
                    modifier = Modifier.requiredWidth(with(LocalDensity.current) { 60.toDp() })
                        .requiredHeight(with(LocalDensity.current) { 86.toDp() }),
                )
            }
        }
        rule.waitUntil(10_000) {
            states.lastOrNull() is AsyncImagePainter.State.Success || states.lastOrNull() is AsyncImagePainter.State.Error
        }
        return states to (placeholder to error)
    }

    @Test
    fun posterLoadsFromServerWithPlaceholderFirst() {
        val (states, painters) = showPoster("${server.baseUrl}/img/movie/101/poster/180.png")
        val loading = states.first { it is AsyncImagePainter.State.Loading }
        assertSame(painters.first, loading.painter)
        val success = states.last() as AsyncImagePainter.State.Success
        // The 16x24 PNG of the stand-in, resized and rounded to the card's 60x86 by the postprocessor.
        assertEquals(Size(60f, 86f), success.painter.intrinsicSize)
        assertTrue(success.result.image.width == 60 && success.result.image.height == 86)
    }

    @Test
    fun missingPosterShowsTheErrorPlaceholder() {
        // The stand-in answers every /img path with a PNG and any other path with an API envelope, so a
        // missing picture is one whose host is gone (withGoneHost).
        val (states, painters) = withGoneHost { showPoster("$it/img/movie/101/poster/180.png") }
        assertSame(painters.first, states.first { it is AsyncImagePainter.State.Loading }.painter)
        val error = states.last() as AsyncImagePainter.State.Error
        assertSame(painters.second, error.painter)
    }

    companion object {
        private val server get() = StandInServer.server
    }
}
