/*
 * Describes a user entry with a screen name, an optional image template, relationship flags,
 * similarity figures, a mutual friend count, an external name and type, and a pro flag. toUser
 * maps it onto a User, and it is parcelled for passing between Android components. writeToParcel
 * and UserListItemCreator must keep the same field order. The image uses a 0/1 marker, the
 * booleans are stored as 1/0 ints, and externalType is stored by its name.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.export.ExportParams
import app.parcel.ParcelableBridge
import com.cytavio.kinoriumapp.domain.entities.UriTemplate
import com.cytavio.kinoriumapp.domain.interfaces.UserConvertible

class UserListItem(
    val id: Int,
    val screenName: String,
    val image: UriTemplate?,
    val isFriend: Boolean,
    val isFollower: Boolean,
    val similarityCount: Int,
    val similarityPercent: Int,
    val mutualFriendCount: Int,
    val isPrivate: Boolean,
    val externalName: String,
    val externalType: ExportParams,
    val isPro: Boolean
) : Parcelable, UserConvertible, ParcelableBridge {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserListItem) return false

        // Every one of the twelve fields must match for two items to be equal.
        if (id != other.id) return false
        if (screenName != other.screenName) return false
        if (image != other.image) return false
        if (isFriend != other.isFriend) return false
        if (isFollower != other.isFollower) return false
        if (similarityCount != other.similarityCount) return false
        if (similarityPercent != other.similarityPercent) return false
        if (mutualFriendCount != other.mutualFriendCount) return false
        if (isPrivate != other.isPrivate) return false
        if (externalName != other.externalName) return false
        if (externalType != other.externalType) return false
        if (isPro != other.isPro) return false

        return true
    }

    /**
     * Uses the same twelve fields as equals. A null image adds 0.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + screenName.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + isFriend.hashCode()
        result = 31 * result + isFollower.hashCode()
        result = 31 * result + similarityCount
        result = 31 * result + similarityPercent
        result = 31 * result + mutualFriendCount
        result = 31 * result + isPrivate.hashCode()
        result = 31 * result + externalName.hashCode()
        result = 31 * result + externalType.hashCode()
        result = 31 * result + isPro.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserListItem(id=$id, screenName=$screenName, image=$image, isFriend=$isFriend, isFollower=$isFollower, similarityCount=$similarityCount, similarityPercent=$similarityPercent, mutualFriendCount=$mutualFriendCount, isPrivate=$isPrivate, externalName=$externalName, externalType=$externalType, isPro=$isPro)"
    }

    /**
     * Starts from User.EMPTY and copies the matching fields, so externalName and externalType are
     * not carried over.
     */
    override fun toUser(): User {
        return User.EMPTY.copy(
            id = id,
            screenName = screenName,
            image = image,
            isFriend = isFriend,
            isFollower = isFollower,
            isPrivate = isPrivate,
            similarityCount = similarityCount,
            similarityPercent = similarityPercent,
            mutualFriendCount = mutualFriendCount,
            pro = isPro
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(screenName)
        val image = this.image
        // Writes 0 for a null image. Otherwise it writes 1 followed by the template's data, which
        // UriTemplate.CREATOR reads back.
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
        // The booleans are written as 1 or 0, and the creator reads any non-zero int as true.
        parcel.writeInt(if (isFriend) 1 else 0)
        parcel.writeInt(if (isFollower) 1 else 0)
        parcel.writeInt(similarityCount)
        parcel.writeInt(similarityPercent)
        parcel.writeInt(mutualFriendCount)
        parcel.writeInt(if (isPrivate) 1 else 0)
        parcel.writeString(externalName)
        // externalType is written by its constant name and restored with ExportParams.valueOf.
        // That call throws IllegalArgumentException for a name with no matching constant, so
        // renaming a constant breaks parcels written under the old name.
        parcel.writeString(externalType.name)
        parcel.writeInt(if (isPro) 1 else 0)
    }

    class UserListItemCreator : Parcelable.Creator<UserListItem> {
        override fun createFromParcel(parcel: Parcel): UserListItem {
            return parcel.run {
                // The reads go id, screenName, image marker, optional image, isFriend, isFollower,
                // similarityCount, similarityPercent, mutualFriendCount, isPrivate, externalName,
                // externalType and isPro. This order mirrors writeToParcel. Because several
                // adjacent fields are ints, swapping two of them would not fail but would silently
                // mix up the values.
                UserListItem(readInt(), readString()!!, if (readInt() == 0) null else UriTemplate.CREATOR.createFromParcel(this), readInt()!=0, readInt()!=0, readInt(), readInt(), readInt(), readInt()!=0, readString()!!, ExportParams.valueOf(readString()!!), readInt()!=0)
            }
        }

        override fun newArray(size: Int): Array<UserListItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = UserListItemCreator()

    }
}
