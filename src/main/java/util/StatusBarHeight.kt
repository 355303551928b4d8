package util

import android.annotation.SuppressLint
import android.content.Context

/**
 * The status bar's height in pixels from the platform's dimension, or 0 where it has none.
 */
@SuppressLint("DiscouragedApi", "InternalInsetResource")
fun statusBarHeight(context: Context): Int {
    val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
}
