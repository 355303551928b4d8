/*
 * Receives the outcome of a PixelCopy into the given bitmap and passes the handler a blurred
 * bitmap on success, or null for any other result code.
 */
package app.ui3

import android.graphics.Bitmap
import android.view.PixelCopy
import android.view.Window
import app.badgelist.BadgeShareHandler

class PixelCopyListener(
    private val handler: BadgeShareHandler,
    private val window: Window,
    private val bitmap: Bitmap
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        if (copyResult == PixelCopy.SUCCESS) {
            handler.invoke(
                blurBitmap(
                    window.context,
                    bitmap
                )
            )
            // Stops the success path from also sending null.
            return
        }
        handler.invoke(null)
    }
}
