/*
 * Click handler that opens the Vod's uri through openUrl, passing false as its flag.
 */
package app.movie.ui

import android.content.Context
import app.model.Vod
import app.extension.openUrl

class TagPosterClick(
    private val context: Context,
    private val poster: Vod
): () -> Unit {
    override fun invoke() {
        openUrl(context, poster.uri, false)
    }
}
