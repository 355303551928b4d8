/*
 * Bundles a person's paged movie list with their filter, best movies, photos, awards and
 * characters, and writes the whole structure to a Parcel by hand. writeToParcel writes the person
 * first, then each list as a size followed by its elements, with hasMore, totalCount and the
 * filter between the items and best lists. PersonMovieListCreator reads everything in the same
 * sequence. Most elements are written without a class header, so the reader must call the matching
 * creator for each list, and reordering either side breaks the other.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.domain.entities.Picture
import app.paging.PagedList
import kotlinx.parcelize.parcelableCreator

data class PersonMovieList(
    val person: Person,
    override val items: List<MovieListItem>,
    override val hasMore: Boolean,
    override val totalCount: Int,
    val filter: Filter,
    val best: List<MovieListItem>,
    val photos: List<Picture>,
    val instagramPhotos: List<InstagramPicture>,
    val awards: List<Award>,
    val characters: List<MovieCharacter>
) : PagedList<MovieListItem>(items, hasMore, totalCount), Parcelable {
    /**
     * Replaces only person and hasMore and keeps every list and the filter as the same instances.
     * hasMore is passed by position into the fourth constructor slot, which is the hasMore
     * parameter.
     */
    fun copy(person: Person = this.person, hasMore: Boolean = this.hasMore): PersonMovieList {
        return PersonMovieList(
            person = person,
            items = this.items,
            hasMore,
            totalCount = this.totalCount,
            filter = this.filter,
            best = this.best,
            photos = this.photos,
            instagramPhotos = this.instagramPhotos,
            awards = this.awards,
            characters = this.characters
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written inline with no class header, so the reader must use Person.CREATOR
        // directly.
        person.writeToParcel(dest, flags)
        dest.writeInt(items.size)
        for (item in items) {
            // Elements go in through writeToParcel with no class name, so every one must be read
            // back as a MovieListItem.
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(if (hasMore) 1 else 0)
        dest.writeInt(totalCount)
        // Unlike the lists, the filter is written with writeParcelable, which adds its class name.
        // The reader uses readParcelable with this class's loader and throws through !! if it
        // reads null.
        dest.writeParcelable(filter, flags)
        dest.writeInt(best.size)
        for (item in best) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(photos.size)
        for (photo in photos) {
            photo.writeToParcel(dest, flags)
        }
        dest.writeInt(instagramPhotos.size)
        for (photo in instagramPhotos) {
            photo.writeToParcel(dest, flags)
        }
        dest.writeInt(awards.size)
        for (award in awards) {
            award.writeToParcel(dest, flags)
        }
        dest.writeInt(characters.size)
        for (character in characters) {
            character.writeToParcel(dest, flags)
        }
    }

    class PersonMovieListCreator : Parcelable.Creator<PersonMovieList> {
        override fun createFromParcel(parcel: Parcel): PersonMovieList {
            return PersonMovieList(
                person = Person.CREATOR.createFromParcel(parcel),
                items = java.util.ArrayList<MovieListItem>().apply {
                    // repeat reads the count once and then pulls exactly that many items, so a
                    // count of 0 leaves the list empty.
                    repeat(parcel.readInt()) { add(MovieListItem.CREATOR.createFromParcel(parcel)) }
                },
                hasMore = parcel.readInt() != 0,
                totalCount = parcel.readInt(),
                filter = parcel.readParcelable<Filter>(PersonMovieList::class.java.classLoader)!!,
                best = java.util.ArrayList<MovieListItem>().apply {
                    repeat(parcel.readInt()) { add(MovieListItem.CREATOR.createFromParcel(parcel)) }
                },
                photos = java.util.ArrayList<Picture>().apply {
                    // Pictures are rebuilt through parcelableCreator, which looks up Picture's
                    // creator generically, instead of through a named CREATOR field like the other
                    // lists.
                    repeat(parcel.readInt()) { add(parcelableCreator<Picture>().createFromParcel(parcel)) }
                },
                instagramPhotos = java.util.ArrayList<InstagramPicture>().apply {
                    repeat(parcel.readInt()) { add(InstagramPicture.CREATOR.createFromParcel(parcel)) }
                },
                awards = java.util.ArrayList<Award>().apply {
                    repeat(parcel.readInt()) { add(Award.CREATOR.createFromParcel(parcel)) }
                },
                characters = java.util.ArrayList<MovieCharacter>().apply {
                    repeat(parcel.readInt()) { add(MovieCharacter.CREATOR.createFromParcel(parcel)) }
                }
            )
        }

        override fun newArray(size: Int): Array<PersonMovieList?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<PersonMovieList> = PersonMovieListCreator()
    }
}
