/*
 * Holds one page of movie-list results, plus optional trailers, the active filter and the user's
 * lists, and carries them across Android parcels. writeToParcel and CREATOR.createFromParcel work
 * as a pair: each handles the fields in the same fixed order, so any change to one must be made in
 * the other. Every list is stored as a count followed by that many entries.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.domain.entities.Movie
import app.paging.PagedList

data class MovieList(
    override val items: List<Parcelable>,
    override val hasMore: Boolean,
    override val totalCount: Int,
    val trailers: List<Movie>? = null,
    val filter: Filter,
    val userLists: List<Parcelable>,
) : PagedList<Parcelable>(items, hasMore, totalCount) {
    /**
     * Fields are written as items, hasMore, totalCount, trailers, filter, then userLists. For
     * example, two items with hasMore true, total 40 and no trailers give 2, two parcelables, 1,
     * 40, 0, and then the filter.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(items.size)
            items.forEach { writeParcelable(it, flags) }
            writeInt(if (hasMore) 1 else 0)
            writeInt(totalCount)
            // A 0 or 1 flag comes first, so null trailers and an empty list stay distinct. Each
            // trailer is written by Movie's own writeToParcel, with no class name, so it can only
            // be read back through Movie.CREATOR.
            if (trailers == null) writeInt(0) else {
                writeInt(1)
                writeInt(trailers.size)
                trailers.forEach { it.writeToParcel(this, flags) }
            }
            writeParcelable(filter, flags)
            writeInt(userLists.size)
            userLists.forEach { this.writeParcelable(it, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<MovieList> {
        override fun createFromParcel(parcel: Parcel): MovieList = with(parcel) {
            MovieList(
                readInt().let { size ->
                    ArrayList<Parcelable>(size).apply {
                        repeat(size) { add(parcel.readParcelable<Parcelable>(MovieList::class.java.classLoader)!!) }
                    }
                },
                readInt() != 0,
                readInt(),
                if (readInt() != 0) {
                    readInt().let { size ->
                        ArrayList<Movie>(size).apply {
                            repeat(size) { add(Movie.CREATOR.createFromParcel(parcel)) }
                        }
                    }
                } else null,
                parcel.readParcelable(MovieList::class.java.classLoader)!!,
                List<Parcelable>(parcel.readInt()) { parcel.readParcelable(MovieList::class.java.classLoader)!! }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<MovieList?>(size)
    }
}
