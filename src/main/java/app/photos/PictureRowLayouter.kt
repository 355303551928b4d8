package app.photos

import com.cytavio.kinoriumapp.domain.entities.Picture
import photoslist.PhotoItem
import kotlin.math.roundToInt

/**
 * Lays pictures out in justified rows of gridWidth pixels: pictures join a row until the row,
 * scaled to the full width, is no higher than maxHeight. The last row keeps maxHeight and may stay
 * narrower than the grid.
 */
class PictureRowLayouter(
    private val gridWidth: Int,
    private val maxHeight: Int,
) {

    fun layout(pictures: List<Picture>): List<List<PhotoItem>> {
        val rows = ArrayList<List<PhotoItem>>()
        var row = ArrayList<Picture>()
        var ratios = 0f
        pictures.forEach { picture ->
            row.add(picture)
            ratios += aspectRatio(picture)
            val height = gridWidth / ratios
            if (height <= maxHeight) {
                rows.add(place(row, height.roundToInt(), rows.size, gridWidth))
                row = ArrayList()
                ratios = 0f
            }
        }
        if (row.isNotEmpty()) {
            rows.add(place(row, maxHeight, rows.size, null))
        }
        return rows
    }

    // A full row gives its rounding rest to the last picture, so the widths add up to the grid.
    private fun place(row: List<Picture>, height: Int, rowIndex: Int, width: Int?): List<PhotoItem> {
        val widths = row.map { (aspectRatio(it) * height).roundToInt() }.toMutableList()
        if (width != null) {
            widths[widths.size - 1] += width - widths.sum()
        }
        return row.mapIndexed { i, picture -> PhotoItem(picture, widths[i], height, rowIndex) }
    }

    private fun aspectRatio(picture: Picture): Float {
        val size = picture.largestSize ?: picture.originalSize
        return if (size != null && size.width > 0 && size.height > 0) {
            size.width.toFloat() / size.height
        } else {
            Picture.defaultAspectRatio
        }
    }
}
