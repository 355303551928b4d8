/*
 * Holds the data for a user's profile header, converts itself to a User, and writes itself to a
 * Parcel by hand. writeToParcel and CREATOR.createFromParcel must handle fields in the same order
 * and with the same encodings. The nullable imageUrl is written as a 0/1 marker followed by the
 * template, booleans are written as ints, and each list is written as a count followed by that
 * many entries. PREVIEW builds a sample instance from User.PREVIEW.
 */
package app.eventlist.ui

import app.model.SocialNetwork
import app.model.User
import android.os.Parcel
import android.os.Parcelable
import com.cytavio.kinoriumapp.domain.entities.Badge
import com.cytavio.kinoriumapp.domain.entities.UriTemplate
import com.cytavio.kinoriumapp.domain.interfaces.UserConvertible

data class UserHeaderItem(
    val id: Int,
    val screenName: String,
    val imageUrl: UriTemplate?,
    val friendCount: Int,
    val followerCount: Int,
    val similarCount: Int,
    val totalCount: Int,
    val isFriend: Boolean,
    val isFollower: Boolean,
    val isPrivate: Boolean,
    val badgeCount: Int,
    val directoryCount: Int,
    val badges: List<Badge>,
    val socials: List<SocialNetwork>,
    val isPro: Boolean
) : Parcelable, UserConvertible {


    /**
     * Only id, screenName (used as both firstName and screenName), imageUrl and isPro are carried
     * over. Every other User field keeps its User.EMPTY value, so counts, badges and socials are
     * dropped.
     */
    override fun toUser(): User {
        return User.EMPTY.copy(
            id = id,
            firstName = screenName,
            screenName = screenName,
            image = imageUrl,
            pro = isPro
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A new field needs a write here and a read at the same position in createFromParcel. A
     * mismatch shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(screenName)
        // Writes 0 for a missing imageUrl, otherwise 1 followed by the template's own parcel data.
        if (imageUrl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            imageUrl.writeToParcel(dest, flags)
        }
        dest.writeInt(friendCount)
        dest.writeInt(followerCount)
        dest.writeInt(similarCount)
        dest.writeInt(totalCount)
        // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (isFriend) 1 else 0)
        dest.writeInt(if (isFollower) 1 else 0)
        dest.writeInt(if (isPrivate) 1 else 0)
        dest.writeInt(badgeCount)
        dest.writeInt(directoryCount)
        // Each list is prefixed with its size so the reader knows how many entries follow. An
        // empty list writes only 0.
        dest.writeInt(badges.size)
        for (badge in badges) {
            badge.writeToParcel(dest, flags)
        }
        dest.writeInt(socials.size)
        for (social in socials) {
            social.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isPro) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserHeaderItem> = object : Parcelable.Creator<UserHeaderItem> {
            override fun createFromParcel(parcel: Parcel): UserHeaderItem {
                // Kotlin evaluates named arguments in the order they are written, so this order
                // must match the write order. The !! on screenName throws if the parcel holds a
                // null string.
                return UserHeaderItem(
                    id = parcel.readInt(),
                    screenName = parcel.readString()!!,
                    imageUrl = if (parcel.readInt() == 0) {
                        null
                    } else {
                        UriTemplate.CREATOR.createFromParcel(parcel)
                    },
                    friendCount = parcel.readInt(),
                    followerCount = parcel.readInt(),
                    similarCount = parcel.readInt(),
                    totalCount = parcel.readInt(),
                    isFriend = parcel.readInt() != 0,
                    isFollower = parcel.readInt() != 0,
                    isPrivate = parcel.readInt() != 0,
                    badgeCount = parcel.readInt(),
                    directoryCount = parcel.readInt(),
                    badges = parcel.readInt().let { count ->
                        val list = ArrayList<Badge>(count)
                        // count comes straight from the parcel. A negative value makes
                        // ArrayList(count) throw IllegalArgumentException.
                        repeat(count) {
                            list.add(Badge.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    socials = parcel.readInt().let { count ->
                        val list = ArrayList<SocialNetwork>(count)
                        repeat(count) {
                            list.add(SocialNetwork.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    isPro = parcel.readInt() != 0
                )
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<UserHeaderItem?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * screenName joins the first and second names with a space. Badges and badgeCount come
         * from Badge.SAMPLES, directoryCount is fixed at 11, and isPro is always true.
         */
        val PREVIEW = with(User.PREVIEW) {
            UserHeaderItem(
                id = id,
                screenName = "$firstName $secondName",
                imageUrl = image,
                friendCount = friendCount,
                followerCount = followerCount,
                similarCount = similarCount,
                totalCount = totalStatusCount.count,
                isFriend = isFriend,
                isFollower = isFollower,
                isPrivate = isPrivate,
                badgeCount = Badge.SAMPLES.size,
                directoryCount = 11,
                badges = Badge.SAMPLES,
                socials = socialNetworks,
                isPro = true
            )
        }
    }

}
