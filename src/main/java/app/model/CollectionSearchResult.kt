package app.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelableBridge

/**
 * Тип данных для представления элемента
 * списка коллекций, найденных при поиске.
 *
 * @property name Название.
 * @property id Идентификатор.
 * @property categoryId Идентификатор категории, в которой находится коллекция.
 * @property categoryName Название категории, в которой находится коллекция.
 */
class CollectionSearchResult(
    val name: String,
    val id: Int,
    val categoryId: Int,
    val categoryName: String
) : Parcelable, ParcelableBridge {

    /** The row's title and subtitle in the search results: the name and its category's name. */
    val title get() = name
    val subtitle get() = categoryName

    /**
     * Also implements ParcelableBridge, so it can appear as an item of a SearchResultList.
     */
    override fun describeContents() = 0

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is CollectionSearchResult -> false
        id != other.id -> false
        name != other.name -> false
        categoryId != other.categoryId -> false
        categoryName != other.categoryName -> false
        else -> true
    }

    /**
     * Uses the same fields as equals, so equal results hash equally.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + categoryId
        result = 31 * result + categoryName.hashCode()
        return result
    }

    override fun toString() =
        "CollectionSearchResult(id=$id, name=$name, categoryId=$categoryId, categoryName=$categoryName)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parcel order is id, name, categoryId, categoryName, which differs from the
        // constructor order.
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(categoryId)
        parcel.writeString(categoryName)
    }

    companion object CREATOR : Parcelable.Creator<CollectionSearchResult> {
        override fun createFromParcel(parcel: Parcel): CollectionSearchResult {
            // Fields are read into locals in parcel order, then passed in constructor order.
            // Reordering either side breaks restoring.
            val id = parcel.readInt()
            val name = parcel.readString()
            val categoryId = parcel.readInt()
            val categoryName = parcel.readString()
            return CollectionSearchResult(name!!, id, categoryId, categoryName!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<CollectionSearchResult?>(size)
    }
}
