package movielist

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.NavController
import androidx.paging.PagingSource
import app.extension.getPosterWidth
import app.model.EventLog
import app.model.SearchCategory
import app.ui3.CompositePostprocessor
import app.ui3.LinearGradientPostprocessor
import com.cytavio.domain.entities.Status
import app.testing.ComponentActivityRegistration
import app.testing.WithStandInServer
import app.viewmodel.SearchResultPageLoader
import coil3.EventListener
import coil3.SingletonImageLoader
import coil3.annotation.DelicateCoilApi
import coil3.imageDecoderEnabled
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.transformations
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.roundToInt

/**
 * A movie from the stand-in's search in its MovieCard: the title, and the poster through the card's
 * image path (App's Coil loader, the card's request resized to the card's poster size).
 */
@RunWith(RobolectricTestRunner::class)
class MovieCardTest : WithStandInServer() {

    val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(ComponentActivityRegistration()).around(rule)

    private val loaded = mutableListOf<SuccessResult>()

    /** The stand-in's "Paper Moons", with App's loader recording the images it loads. */
    @OptIn(DelicateCoilApi::class)
    private fun paperMoons(): MovieListItem {
        // MainActivity's theme, where the cards are shown.
        val activity = rule.activity.apply { setTheme(R.style.AppTheme_Main) }
        // App's loader as it is; from API 29 Coil decodes with ImageDecoder, which Robolectric's
        // legacy graphics do not run, so here it takes its BitmapFactory decoder.
        SingletonImageLoader.setUnsafe(
            SingletonImageLoader.get(activity).newBuilder().imageDecoderEnabled(false)
                .eventListener(object : EventListener() {
                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        loaded += result
                    }
                }).build()
        )
        return runBlocking {
            (SearchResultPageLoader("paper", SearchCategory.MOVIE, 1).load() as PagingSource.LoadResult.Page).data
                .filterIsInstance<MovieListItem>().single()
        }
    }

    @Test
    fun aCardShowsTheTitleAndLoadsThePoster() {
        val movie = paperMoons()
        val activity = rule.activity
        rule.setContent { MovieCard(movie, NavController(activity), {}) }

        rule.onAllNodesWithText("Paper Moons").fetchSemanticsNodes().single()
        rule.onAllNodesWithContentDescription("Paper Moons").fetchSemanticsNodes().single()
        rule.waitUntil(10_000) { loaded.isNotEmpty() }
        val width = activity.getPosterWidth()
        val height = (width / 0.7f).roundToInt()
        assertEquals(width to height, loaded.single().image.width to loaded.single().image.height)
    }

    /** A cover card (MovieListItemCards) of a rated movie: its badge, and the cover darkened under it. */
    @Test
    fun aCoverCardWithAStatusShowsItsBadgeOverTheDarkenedPoster() {
        val movie = paperMoons().copy(userEvent = EventLog("", 0, false, false, 8, Status.DONE, null, false, false, 0, "", 0, emptyList()))
        rule.setContent { MovieListItem(movie, {}) }

        rule.onAllNodesWithContentDescription("Paper Moons").fetchSemanticsNodes().single()
        rule.waitUntil(10_000) { loaded.isNotEmpty() }
        val steps = (loaded.single().request.transformations.single() as CompositePostprocessor).postprocessors
        assertTrue(steps.single() is LinearGradientPostprocessor)
    }

    // The next test's app gets App's own loader again.
    @OptIn(DelicateCoilApi::class)
    @After
    fun resetImageLoader() = SingletonImageLoader.reset()
}
