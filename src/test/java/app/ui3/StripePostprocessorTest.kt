package app.ui3

import android.content.Context
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import coil3.size.Size
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The corner ribbon on a poster: label and colour picked from the movie's flags, drawn onto a copy. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class StripePostprocessorTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val red = context.getColor(R.color.redStatusColor)

    private fun ribbon(newEpisodes: Boolean = false, userRating: Boolean = false, soon: Boolean = false, top500: Boolean = false,
                       newSeason: Boolean = false, firstSeason: Boolean = false, adjust: Boolean = false) =
        StripePostprocessor.Factory.create(context, newEpisodes, userRating, soon, top500, newSeason, firstSeason, adjust)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun newSeasonRibbonIsDrawnOnACopyOfThePoster() = runBlocking {
        val stripe = ribbon(newSeason = true)!!
        // Uppercased label, red background, 32dp stripe, 7dp text, -3dp offset at density 3
        assertTrue(stripe.cacheKey, stripe.cacheKey.startsWith("StripePostprocessor-NEW SEASON-$red-96-21-"))
        assertTrue(ribbon(userRating = true)!!.cacheKey.startsWith("StripePostprocessor-PREMIERE-$red-"))

        val poster = Bitmap.createBitmap(180, 258, Bitmap.Config.ARGB_8888)
        val result = stripe.transform(poster, Size(180, 258))
        assertNotSame(poster, result)
        assertEquals(180 to 258, result.width to result.height)
    }

    @Test
    fun firstFlagWinsAndTheBannerGrowsOnDenseScreensOnlyWhenAsked() {
        // New episodes outrank every later flag; top 500 is green.
        assertTrue(ribbon(newEpisodes = true, userRating = true, newSeason = true)!!.cacheKey.startsWith("StripePostprocessor-NEW EPISODES-"))
        assertTrue(ribbon(top500 = true, newSeason = true)!!.cacheKey
            .startsWith("StripePostprocessor-TOP 500-${context.getColor(R.color.greenStatusColor)}-96-"))
        // First season is checked before new season.
        assertTrue(ribbon(firstSeason = true, newSeason = true)!!.cacheKey.startsWith("StripePostprocessor-FIRST SEASON-"))
        // 48dp stripe and 11dp text at density 3.
        assertTrue(ribbon(newSeason = true, adjust = true)!!.cacheKey.startsWith("StripePostprocessor-NEW SEASON-$red-144-33-"))
        assertNull(ribbon())
    }
}
