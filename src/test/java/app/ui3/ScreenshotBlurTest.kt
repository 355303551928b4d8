package app.ui3

import android.app.Activity
import android.graphics.Bitmap
import android.view.PixelCopy
import app.badgelist.BadgeShareHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The PixelCopy result of the badge screenshot: a copy that worked is handed on blurred at half
 * size, a failed one as no image.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenshotBlurTest {

    @Test
    fun aCopiedScreenshotIsHandedOnBlurredAtHalfSizeAFailedOneAsNone() {
        val window = Robolectric.buildActivity(Activity::class.java).setup().get().window
        val images = mutableListOf<Bitmap?>()
        val handler = BadgeShareHandler { images += it }

        PixelCopyListener(handler, window, Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888))
            .onPixelCopyFinished(PixelCopy.SUCCESS)
        PixelCopyListener(handler, window, Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888))
            .onPixelCopyFinished(PixelCopy.ERROR_SOURCE_NO_DATA)

        assertEquals(50 to 30, images[0]!!.width to images[0]!!.height)
        assertNull(images[1])
    }
}
