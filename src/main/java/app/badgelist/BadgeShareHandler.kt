package app.badgelist

import android.graphics.Bitmap

/**
 * Receives the blurred window screenshot that ScreenshotBlur makes (null when no screenshot
 * could be taken).
 */
fun interface BadgeShareHandler {
    operator fun invoke(image: Bitmap?)
}
