/*
 * Holds a company's id, name, type and optional picture, and carries them through a Parcel. The
 * picture is preceded by an int flag, 1 when present and 0 when absent, so the reader knows
 * whether picture data follows before it tries to rebuild it.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.cytavio.kinoriumapp.domain.entities.Picture
import kotlinx.parcelize.parcelableCreator

class ProductionCompany(
    val id: Int,
    val name: String,
    val type: String,
    val image: Picture?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeString(type)
        val image = image
        // Example: with no image the Parcel ends after the type string with a single 0; with an
        // image it holds 1 followed by the picture's own fields.
        if (image == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            image.writeToParcel(out, flag)
        }
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is ProductionCompany && this.id == other.id && this.name == other.name && this.type == other.type && this.image == other.image)
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProductionCompany(id=$id, name=$name, type=$type, image=$image)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductionCompany> = object : Parcelable.Creator<ProductionCompany> {
            override fun createFromParcel(source: Parcel): ProductionCompany {
                val id = source.readInt()
                val name = source.readString()
                val type = source.readString()
                // Any non-zero flag counts as present, and the picture is then read with the
                // parcelize-generated creator in the format that Picture.writeToParcel wrote.
                val image = when (source.readInt()) {
                    0 -> null
                    else -> parcelableCreator<Picture>().createFromParcel(source)
                }
                return ProductionCompany(
                    id,
                    name!!,
                    type!!,
                    image
                )
            }

            override fun newArray(size: Int): Array<ProductionCompany?> {
                return arrayOfNulls(size)
            }
        }
    }
}
