/*
 * Converts the video player's single source link between a typed object and a Bundle under the key
 * "source"; toBundle and fromBundle must both use that key.
 */
package app.cytavio.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

/** The video player's extras: the link of the video it plays. */
data class VideoPlayerActivityArgs(
    val source: String
) : NavArgs {
    fun toBundle(): Bundle = bundleOf("source" to source)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoPlayerActivityArgs {
            // A missing or null source throws instead of returning.
            val source = bundle.getString("source")
                ?: throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            return VideoPlayerActivityArgs(source)
        }
    }
}
