package common

import android.content.Intent
import com.cytavio.kinoriumapp.domain.entities.GalleryPicture

/**
 * The gallery top bar's share click: offers the picture's page link as text through the system's
 * app chooser, which onShare starts.
 */
internal class PictureLambda(
    private val picture: GalleryPicture,
    private val onShare: (Intent) -> Unit
) : () -> Unit {

    override fun invoke() {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, picture.picture.externalUri.toString())
        onShare(Intent.createChooser(send, null))
    }
}
