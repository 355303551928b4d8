/*
 * Click action for saving a picture. On API level Q and above, it builds the picture's URI for its
 * largest size's width and passes it straight to onUriReady. Below Q, it only launches a
 * WRITE_EXTERNAL_STORAGE request, and the launcher's result callback decides what follows.
 */
package app.gallery

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.Q
import androidx.activity.compose.ManagedActivityResultLauncher
import com.cytavio.kinoriumapp.domain.entities.GalleryPicture
import app.extension.parseUri

internal class SavePictureAction(
    private val picture: GalleryPicture,
    private val permissions: ManagedActivityResultLauncher<String, Boolean>,
    private val onUriReady: (Uri) -> Unit
) : () -> Unit {

    override fun invoke() {
        if (SDK_INT >= Q) {
            with(picture.picture) {
                onUriReady(parseUri(imageUriString(largestSize!!.width)))
            }
        } else {
            permissions.launch(WRITE_EXTERNAL_STORAGE)
        }
    }
}
