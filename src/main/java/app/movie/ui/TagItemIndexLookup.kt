package app.movie.ui

import android.os.Parcelable

/**
 * Content-type lookup for TagRowContent; an index outside tags throws IndexOutOfBoundsException.
 */
class TagItemIndexLookup(private val tags: List<Parcelable>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // every tag shares the same (null) content type
        this.tags[index]
        return null
    }
}
