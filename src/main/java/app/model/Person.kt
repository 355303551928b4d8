/*
 * Immutable profile record for a person that flattens itself into a Parcel field by field and is
 * rebuilt by PersonParcelCreator. The writer and the creator must keep the exact same order and
 * encoding for every field, since a Parcel has no field names and one slip shifts every later
 * read. Nullable objects carry a 0/1 flag, lists and the set carry a size prefix, and booleans
 * travel as ints. EMPTY supplies a blank instance, and toPerson lets the class stand wherever a
 * PersonConvertible is expected.
 */
package app.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.cytavio.kinoriumapp.domain.entities.PersonSex
import com.cytavio.kinoriumapp.domain.entities.PhotoType
import com.cytavio.kinoriumapp.domain.entities.Picture
import com.cytavio.kinoriumapp.domain.entities.UriTemplate
import com.cytavio.kinoriumapp.domain.interfaces.PersonConvertible
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashSet
import kotlinx.parcelize.parcelableCreator

data class Person(
    val age: Int,
    val dateOfBirth: Pair<Date, String>?,
    val dateOfDeath: Pair<Date, String>?,
    val id: Int,
    val imageUrl: UriTemplate?,
    val isDead: Boolean,
    val isGrayScale: Boolean,
    val name: String,
    val originalName: String,
    val picture: Picture?,
    val amplua: List<Amplua>,
    val socialNetworks: List<SocialNetwork>,
    val newsCount: Int,
    val triviaCount: Int,
    val wikipediaLink: Uri,
    val cytavioLink: Uri,
    val counter: Set<PhotoType>,
    val videoCount: Int,
    val sex: PersonSex,
    val isMusicBand: Boolean,
    val height: Int,
    val nationality: String,
    val birthName: String,
    val birthNameCaption: String,
    val placeOfBirth: String,
    val placeOfDeath: String,
    val topGenres: String,
    val careerYears: String,
    val note: String,
    val listSequence: Int
) : Parcelable, PersonConvertible {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(age)
            // Pair and Date are Serializable, so each date pair goes as one serialized object;
            // null is written as null and read back as null.
            writeSerializable(dateOfBirth)
            writeSerializable(dateOfDeath)
            writeInt(id)
            // Nullable values are preceded by a presence flag
            if (imageUrl == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Written directly without a class name, so the creator must call
                // UriTemplate.CREATOR itself rather than readParcelable.
                imageUrl.writeToParcel(dest, flags)
            }
            writeInt(if (isDead) 1 else 0)
            writeInt(if (isGrayScale) 1 else 0)
            writeString(name)
            writeString(originalName)
            if (picture == null) {
                writeInt(0)
            } else {
                writeInt(1)
                picture.writeToParcel(dest, flags)
            }
            writeInt(amplua.size)
            // Example: two amplua entries write 2, then the two entries one after another; the
            // creator reads 2 and repeats twice.
            amplua.forEach { it.writeToParcel(dest, flags) }
            writeInt(socialNetworks.size)
            socialNetworks.forEach { it.writeToParcel(dest, flags) }
            writeInt(newsCount)
            writeInt(triviaCount)
            // writeParcelable also stores the class name, which is why the creator passes a class
            // loader for these two Uri values.
            writeParcelable(wikipediaLink, flags)
            writeParcelable(cytavioLink, flags)
            writeInt(counter.size)
            // Set order is whatever iteration yields here, and the creator's LinkedHashSet keeps
            // that order.
            counter.forEach { writeParcelable(it, flags) }
            writeInt(videoCount)
            // Like imageUrl, sex writes its own fields without a class name and is read back
            // through PersonSex.CREATOR.
            sex.writeToParcel(dest, flags)
            writeInt(if (isMusicBand) 1 else 0)
            writeInt(height)
            writeString(nationality)
            writeString(birthName)
            writeString(birthNameCaption)
            writeString(placeOfBirth)
            writeString(placeOfDeath)
            writeString(topGenres)
            writeString(careerYears)
            writeString(note)
            writeInt(listSequence)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Person> = PersonParcelCreator()
        /**
         * Every number is 0, every string empty, every collection empty, both links Uri.EMPTY and
         * sex PersonSex.NONE.
         */
        val EMPTY = Person(
            age = 0,
            dateOfBirth = null,
            dateOfDeath = null,
            id = 0,
            imageUrl = null,
            isDead = false,
            isGrayScale = false,
            name = "",
            originalName = "",
            picture = null,
            amplua = emptyList(),
            socialNetworks = emptyList(),
            newsCount = 0,
            triviaCount = 0,
            wikipediaLink = Uri.EMPTY,
            cytavioLink = Uri.EMPTY,
            counter = emptySet(),
            videoCount = 0,
            sex = PersonSex.NONE,
            isMusicBand = false,
            height = 0,
            nationality = "",
            birthName = "",
            birthNameCaption = "",
            placeOfBirth = "",
            placeOfDeath = "",
            topGenres = "",
            careerYears = "",
            note = "",
            listSequence = 0
        )
    }

    /**
     * The object is already a Person, so conversion returns the same instance.
     */
    override fun toPerson() = this

    class PersonParcelCreator : Parcelable.Creator<Person> {
        /**
         * The cast to Pair<Date, String>? cannot be checked at runtime because of type erasure,
         * hence the suppression.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Person {
            // Constructor arguments are evaluated left to right, so each read below consumes the
            // next value in writeToParcel's order; moving one argument breaks every read after it.
            return parcel.run {
                // For imageUrl and picture the presence flag is read first: 0 gives null and
                // consumes nothing more, otherwise the object body follows. String fields are
                // non-null in the constructor, so a null string read makes the !! throw.
                Person(
                    readInt(),
                    readSerializable() as Pair<Date, String>?,
                    readSerializable() as Pair<Date, String>?,
                    readInt(),
                    if (readInt() == 0) null else UriTemplate.CREATOR.createFromParcel(parcel),
                    readInt() != 0,
                    readInt() != 0,
                    readString()!!,
                    readString()!!,
                    if (readInt() != 0) parcelableCreator<Picture>().createFromParcel(parcel) else null,
                    readInt().let { size ->
                        ArrayList<Amplua>(size).apply {
                            // Reads exactly as many entries as the size prefix says, each straight
                            // from its CREATOR because the writer stored no class name.
                            repeat(size) { add(Amplua.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    readInt().let { size ->
                        ArrayList<SocialNetwork>(size).apply {
                            repeat(size) { add(SocialNetwork.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    readInt(),
                    readInt(),
                    readParcelable(Person::class.java.classLoader)!!,
                    readParcelable(Person::class.java.classLoader)!!,
                    readInt().let { size ->
                        LinkedHashSet<PhotoType>(size).apply {
                            repeat(size) {
                                // Each PhotoType was written with writeParcelable, so it is read
                                // with a class loader, and a null entry makes the !! throw.
                                add(readParcelable<PhotoType>(Person::class.java.classLoader)!!)
                            }
                        }
                    },
                    readInt(),
                    PersonSex.CREATOR.createFromParcel(parcel),
                    readInt() != 0,
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<Person?> {
            return arrayOfNulls(size)
        }
    }
}
