/*
 * Holds a user's profile and relationship data as an immutable value, converts it to the app.model
 * User, and lets it travel inside Android Parcels. writeToParcel and CREATOR.createFromParcel form
 * a pair that must stay in step: each field is written and read in the same fixed order, so
 * adding, removing or reordering a property means changing both. createEmpty builds an instance
 * with zeros, empty strings, false flags, no image and UserStatusCounter.EMPTY.
 */
package com.cytavio.kinoriumapp.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.cytavio.kinoriumapp.domain.interfaces.UserConvertible
import app.model.User
import app.model.UserStatusCounter

/**
 * image is the only nullable property; every string is read back with a non-null assertion, so the
 * parcel format has no room for null names.
 */
data class BaseUser(val id: Int,
                    val firstName: String,
                    val secondName: String,
                    val nickname: String,
                    val screenName: String,
                    val image: UriTemplate?,
                    val friendCount: Int,
                    val followerCount: Int,
                    val similarCount: Int,
                    val totalStatusCount: UserStatusCounter,
                    val isFriend: Boolean,
                    val isFollower: Boolean,
                    val isPrivate: Boolean,
                    val similarityCount: Int,
                    val similarityPercent: Int,
                    val mutualFriendCount: Int

) : UserConvertible, Parcelable {

    /**
     * Starts from User.EMPTY and copies in all sixteen properties, so any User property not named
     * here keeps its value from User.EMPTY.
     */
    override fun toUser(): User {
        return User.EMPTY.copy(id = id,
                               firstName = firstName,
                               secondName = secondName,
                               nickname = nickname,
                               screenName = screenName,
                               image = image,
                               friendCount = friendCount,
                               followerCount = followerCount,
                               similarCount = similarCount,
                               totalStatusCount = totalStatusCount,
                               isFriend = isFriend,
                               isFollower = isFollower,
                               isPrivate = isPrivate,
                               similarityCount = similarityCount,
                               similarityPercent = similarityPercent,
                               mutualFriendCount = mutualFriendCount)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<BaseUser> {

            override fun createFromParcel(parcel: Parcel): BaseUser {
                // Arguments are evaluated in the order written, so the reads consume the parcel in
                // exactly the order writeToParcel produced; a readString that returns null fails
                // at the !! with a NullPointerException.
                return BaseUser(id = parcel.readInt(),
                                firstName = parcel.readString()!!,
                                secondName = parcel.readString()!!,
                                nickname = parcel.readString()!!,
                                screenName = parcel.readString()!!,
                                image = if (parcel.readInt() == 0) null else UriTemplate.CREATOR.createFromParcel(parcel),
                                friendCount = parcel.readInt(),
                                followerCount = parcel.readInt(),
                                similarCount = parcel.readInt(),
                                totalStatusCount = UserStatusCounter.CREATOR.createFromParcel(parcel),
                                isFriend = parcel.readInt() != 0,
                                isFollower = parcel.readInt() != 0,
                                isPrivate = parcel.readInt() != 0,
                                similarityCount = parcel.readInt(),
                                similarityPercent = parcel.readInt(),
                                mutualFriendCount = parcel.readInt())
            }

            override fun newArray(size: Int): Array<BaseUser?> {
                return arrayOfNulls(size)
            }

        }

        fun createEmpty(): BaseUser = BaseUser(id = 0,
                                               firstName = "",
                                               secondName = "",
                                               nickname = "",
                                               screenName = "",
                                               image = null,
                                               friendCount = 0,
                                               followerCount = 0,
                                               similarCount = 0,
                                               totalStatusCount = UserStatusCounter.EMPTY,
                                               isFriend = false,
                                               isFollower = false,
                                               isPrivate = false,
                                               similarityCount = 0,
                                               similarityPercent = 0,
                                               mutualFriendCount = 0)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(firstName)
        dest.writeString(secondName)
        dest.writeString(nickname)
        dest.writeString(screenName)
        // A presence flag comes first: 0 means no image and nothing else is written, 1 means
        // UriTemplate's own data follows; createFromParcel checks this same int before calling
        // UriTemplate.CREATOR.
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image.writeToParcel(dest,
                                flags)
        }
        dest.writeInt(friendCount)
        dest.writeInt(followerCount)
        dest.writeInt(similarCount)
        // Written with no class name or null marker, so the reader must call
        // UserStatusCounter.CREATOR directly at this same position.
        totalStatusCount.writeToParcel(dest,
                                       flags)
        // Booleans travel as ints; the reader treats any nonzero value as true, so 1 maps back to
        // true and 0 to false.
        dest.writeInt(if (isFriend) 1 else 0)
        dest.writeInt(if (isFollower) 1 else 0)
        dest.writeInt(if (isPrivate) 1 else 0)
        dest.writeInt(similarityCount)
        dest.writeInt(similarityPercent)
        dest.writeInt(mutualFriendCount)
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

}
