/*
 * Zero-argument action picked by kind: 0 calls h() on first and, only if that returns false, calls
 * h() on second. Any other kind takes the largest size of a GalleryPicture's picture, builds the
 * image URI for that width, and passes the parsed result to the stored callback.
 */
package app.ui.screens

import android.util.Size

import com.cytavio.kinoriumapp.domain.entities.GalleryPicture
import com.cytavio.kinoriumapp.domain.entities.Picture
import util.UriUtils

class GalleryActions(
    val kind: Int,
    val first: Any?,
    val second: Any?):
    () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> run {
                val navController: f6.d0_2 = first as f6.a1_2
                val dest = second as f6.d0_2
                val appearedWhat = navController.h()
                if (!appearedWhat) {
                    dest.h()
                }
                return Unit
            }
            else -> run {
                val currentPicture = first as GalleryPicture
                val cb = second as (Any?) -> Unit
                val curr: Picture = currentPicture.picture
                val max: Size = curr.largestSize!!
                cb(
                    UriUtils.parse(curr.imageUriString(max.width))
                )
                return Unit
            }
        }
    }
}
