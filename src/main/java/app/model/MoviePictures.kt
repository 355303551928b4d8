/*
 * Pairs an optional Movie with a list of Picture and parcels both. A 0/1 marker comes before the
 * movie, and a count prefix comes before the pictures. MoviePicturesCreator reads them in the same
 * order, using Movie.CREATOR for the movie and parcelableCreator for each picture.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.domain.entities.Picture
import kotlinx.parcelize.parcelableCreator

class MoviePictures(
    val movie: Movie?,
    val list: ArrayList<Picture>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MoviePictures) return false

        if (movie != other.movie) return false
        // List equality compares the elements one by one, in order.
        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        var result = movie?.hashCode() ?: 0
        result = 31 * result + list.hashCode()
        return result
    }

    override fun toString(): String {
        return "MoviePictures(movie=$movie, list=$list)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val movie = this.movie
        // Writes 0 for no movie. Otherwise it writes 1 followed by the movie's data.
        if (movie == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            movie.writeToParcel(parcel, flags)
        }
        // The count tells the creator how many pictures follow. For example, three pictures write
        // 3 and then the three pictures in list order.
        parcel.writeInt(list.size)
        for (picture in list) {
            picture.writeToParcel(parcel, flags)
        }
    }

    class MoviePicturesCreator : Parcelable.Creator<MoviePictures> {
        override fun createFromParcel(parcel: Parcel): MoviePictures {
            // The movie marker and movie are read before the picture count, matching the write
            // order.
            return MoviePictures(
                    if (parcel.readInt() == 0) null else Movie.CREATOR.createFromParcel(parcel),
                    parcel.run {
                        val count = readInt()
                        val list = ArrayList<Picture>(count)
                        var i = 0
                        while (i != count) {
                            // parcelableCreator looks up Picture's Parcelable.Creator, which reads
                            // one picture for each loop turn.
                            list.add(parcelableCreator<Picture>().createFromParcel(this))
                            i++
                        }
                        list
                    }
            )
        }

        override fun newArray(size: Int): Array<MoviePictures?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = MoviePicturesCreator()

    }
}
