package photoslist

import android.os.Parcelable
import com.cytavio.kinoriumapp.domain.entities.Picture
import kotlinx.parcelize.Parcelize

/**
 * One picture placed in a gallery row: its size in pixels in the grid and the index of its row.
 */
@Parcelize
data class PhotoItem(
    val picture: Picture,
    val width: Int,
    val height: Int,
    val rowIndex: Int,
) : Parcelable
