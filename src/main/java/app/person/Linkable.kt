package app.person

import android.net.Uri
import android.os.Parcelable

/**
 * A photo that links out: its image, the page it opens, its aspect ratio and the icon shown on it.
 */
interface Linkable : Parcelable {
    val uri: Uri
    val externalUri: Uri
    val ratio: Float
    val iconRes: Int
}
