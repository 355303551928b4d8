/*
 * Result callback for a permission request. On true it builds the picture's URI and passes it to
 * onUriReady; on false it does nothing.
 */
package app.gallery

import android.net.Uri
import com.cytavio.kinoriumapp.domain.entities.GalleryPicture
import app.extension.parseUri

internal class PermissionResultHandler(
    private val picture: GalleryPicture,
    private val onUriReady: (Uri) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            // Builds the same URI as SavePictureAction's direct path, using largestSize's width.
            with(picture.picture) { onUriReady(parseUri(imageUriString(largestSize!!.width))) }
        }
    }
}
