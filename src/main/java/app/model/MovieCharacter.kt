/*
 * Holds one role a person played in a movie, with their age, the role name in two forms and a
 * picture, and carries it through a Parcel. Movie and Picture are written inline, with no class
 * name or null marker, so the reader must rebuild them with their own creators in exactly the
 * order they were written.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.domain.entities.Picture
import kotlinx.parcelize.parcelableCreator

class MovieCharacter(
    val movie: Movie,
    val personAge: Int,
    val roleName: String,
    val originalRoleName: String,
    val picture: Picture
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flag: Int) {
        // Because the movie's fields are written directly, the reader below has to call
        // Movie.CREATOR itself; switching to writeParcelable here would also need readParcelable
        // there.
        movie.writeToParcel(out, flag)
        out.writeInt(personAge)
        out.writeString(roleName)
        out.writeString(originalRoleName)
        picture.writeToParcel(out, flag)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is MovieCharacter && movie == other.movie && personAge == other.personAge && roleName == other.roleName && originalRoleName == other.originalRoleName && picture == other.picture)
    }

    override fun hashCode(): Int {
        var r = movie.hashCode()
        r = 31 * r + personAge.hashCode()
        r = 31 * r + roleName.hashCode()
        r = 31 * r + originalRoleName.hashCode()
        r = 31 * r + picture.hashCode()
        return r
    }

    override fun toString(): String {
        return "MovieCharacter(movie=$movie, personAge=$personAge, roleName=$roleName, originalRoleName=$originalRoleName, picture=$picture)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MovieCharacter> = object : Parcelable.Creator<MovieCharacter> {
            override fun createFromParcel(source: Parcel): MovieCharacter {
                val movie = Movie.CREATOR.createFromParcel(source)
                val personAge = source.readInt()
                val roleName = source.readString()
                val originalRoleName = source.readString()
                // The parcelize-generated creator for Picture must match the format that
                // Picture.writeToParcel produced above.
                val picture = parcelableCreator<Picture>().createFromParcel(source)

                return MovieCharacter(
                    movie,
                    personAge,
                    roleName!!,
                    originalRoleName!!,
                    picture
                )
            }

            override fun newArray(size: Int): Array<MovieCharacter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
