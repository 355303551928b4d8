/*
 * Takes the picked image's Uri from the returned Intent and starts cropping it with launcher; a
 * missing Intent or Uri does nothing.
 */
package app.editprofile

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

class GalleryResultHandler(private val launcher: ManagedActivityResultLauncher<*, *>) : (ActivityResult) -> Unit {
    override fun invoke(it: ActivityResult) {
        it.data
            ?.data
            ?.let { uri -> launchImageCrop(launcher, uri) }
    }
}
