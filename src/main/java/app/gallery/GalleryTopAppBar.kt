/*
 * Supplies the two top-app-bar buttons for one gallery picture: download, then share. Each
 * button's click handler is an object created inside remember, keyed on its inputs, so it is
 * rebuilt only when the picture or one of its callbacks changes. Download goes through
 * SavePictureAction, which either passes a URI to onSave or launches a permission request. Share
 * wraps the picture and onShare in PictureLambda.
 */
package app.gallery

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.cytavio.kinoriumapp.domain.entities.GalleryPicture
import common.PictureLambda

internal class GalleryTopAppBar(
    private val picture: GalleryPicture,
    private val onSave: (Uri) -> Unit,
    private val permissions: ManagedActivityResultLauncher<String, Boolean>,
    private val onShare: (Intent) -> Unit
) {
    @Composable
    fun RowScope.Content() {
            IconButton(
                onClick = remember(picture, onSave, permissions) { SavePictureAction(picture, permissions, onSave) },
                content = downloadIcon
            )

            IconButton(
                onClick = remember(picture, onShare) { PictureLambda(picture, onShare) },
                content = shareIcon
            )
    }
}
