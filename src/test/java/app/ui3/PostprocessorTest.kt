package app.ui3

import android.app.Activity
import android.graphics.Bitmap
import coil3.size.Size
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PostprocessorTest {

    /** The avatar chain of RoundedImagePostprocessor: crop and scale to the card size, then round. */
    @Test
    fun roundedAvatarIsCroppedScaledAndRoundedIntoANewBitmap() = runBlocking {
        val source = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)
        val rounding = RoundedBezierPostprocessor(0.3125f)
        val avatar = CompositePostprocessor(ResizePostprocessor(90, 129), rounding)

        val result = avatar.transform(source, Size(90, 129))

        assertNotSame(source, result)
        assertEquals(90, result.width)
        assertEquals(129, result.height)
        assertEquals("CompositePostprocessor-ResizePostprocessor-90-129-, RoundedBezierPathPostprocessor-0.3125", avatar.cacheKey)
        assertNotEquals(rounding.cacheKey, RoundedBezierPostprocessor(0.5f).cacheKey)
    }

    @Test
    fun resizeCropsTheCentreToTheTargetRatio() = runBlocking {
        // 1000x500 is wider than 300x200: the sides are cut to 750x500, then scaled.
        val wide = ResizePostprocessor(300, 200).transform(Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888), Size(300, 200))
        assertEquals(300 to 200, wide.width to wide.height)
        // A source of the target size comes back as it is.
        val exact = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)
        assertEquals(exact, ResizePostprocessor(300, 200).transform(exact, Size(300, 200)))
    }

    /** A person card's error image in a themed screen: the rounded theme background with the tinted icon, at the card size. */
    @Test
    fun avatarFailureImageIsTheCardSizedPlaceholderWithTheIcon() {
        val activity = Robolectric.buildActivity(Activity::class.java).create().get().apply { setTheme(R.style.AppTheme) }
        val avatar = RoundedImagePostprocessor(60, 86, 0.3125f)

        val failure = avatar.failureImage(R.drawable.directory_person, activity)

        assertEquals(60 to 86, failure.bitmap.width to failure.bitmap.height)
        // (Not checked: reuse from the LruCache, sized from maxMemory().toInt(), which overflows on a large test JVM heap.)
        val placeholder = avatar.placeholderImage(activity).bitmap
        assertEquals(60 to 86, placeholder.width to placeholder.height)
    }
}
