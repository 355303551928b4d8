/*
 * Holds one entry with its comment, reactions, rating, status, date and attachments, and flattens
 * it to and from an Android Parcel. writeToParcel and CREATOR.createFromParcel must visit the
 * fields in the same order, so any field change touches both. The nullable rating travels as a
 * presence flag plus a value, the date as a Serializable, and the attachments as a count followed
 * by each one inline. Two derived properties merge the explicit status with the isNow flag.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.cytavio.domain.entities.Status
import java.util.Date
import java.util.LinkedHashSet

data class EventLog(
        val comment: String,
        val likeCount: Int,
        val isLiked: Boolean,
        val isDisliked: Boolean,
        val rating: Int?,
        val status: Status?,
        val date: Date?,
        val isNotFriend: Boolean,
        val isNow: Boolean,
        val id: Int,
        val episodesComment: String,
        val episodesRating: Int,
        val attachments: List<Attachment>
) : Parcelable {
    /**
     * Insertion-ordered set of the explicit status and NOW when isNow is set. It can hold null,
     * and duplicates collapse: status NOW with isNow gives {NOW}, and status null with isNow false
     * gives {null}.
     */
    val statuses: LinkedHashSet<Status?>
        get() = linkedSetOf(
                status,
                Status.NOW.takeIf { isNow }
        )

    /**
     * The explicit status wins. NOW is only a fallback when status is null and isNow is true;
     * otherwise the result is null.
     */
    val effectiveStatus: Status?
        get() = status ?: Status.NOW.takeIf { isNow }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(comment)
        parcel.writeInt(likeCount)
        parcel.writeInt(if (isLiked) 1 else 0)
        parcel.writeInt(if (isDisliked) 1 else 0)
        // presence flag, then the value when present
        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rating)
        }
        parcel.writeParcelable(status, flags)
        parcel.writeSerializable(date)
        parcel.writeInt(if (isNotFriend) 1 else 0)
        parcel.writeInt(if (isNow) 1 else 0)
        parcel.writeInt(id)
        parcel.writeString(episodesComment)
        parcel.writeInt(episodesRating)
        parcel.writeInt(attachments.size)
        // Attachments are written without class info, so the reader must take the same count and
        // rebuild each one through Attachment.CREATOR.
        attachments.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Placeholder instance with zero counts, false flags, null optional fields and no
         * attachments.
         */
        val EMPTY = EventLog(
                comment = "",
                likeCount = 0,
                isLiked = false,
                isDisliked = false,
                rating = null,
                status = null,
                date = null,
                isNotFriend = false,
                isNow = false,
                id = 0,
                episodesComment = "",
                episodesRating = 0,
                attachments = emptyList()
        )

        @JvmField
        val CREATOR: Parcelable.Creator<EventLog> = object : Parcelable.Creator<EventLog> {
            // Reads every value in exactly the order writeToParcel wrote it. The !! on the strings
            // holds because the writer only stores non-null strings.
            override fun createFromParcel(parcel: Parcel): EventLog = EventLog(
                    comment = parcel.readString()!!,
                    likeCount = parcel.readInt(),
                    isLiked = parcel.readInt() != 0,
                    isDisliked = parcel.readInt() != 0,
                    rating = if (parcel.readInt() == 0) null else parcel.readInt(),
                    status = parcel.readParcelable(EventLog::class.java.classLoader),
                    date = parcel.readSerializable() as Date?,
                    isNotFriend = parcel.readInt() != 0,
                    isNow = parcel.readInt() != 0,
                    id = parcel.readInt(),
                    episodesComment = parcel.readString()!!,
                    episodesRating = parcel.readInt(),
                    attachments = parcel.readInt().let { count ->
                        ArrayList<Attachment>(count).apply {
                            repeat(count) { add(Attachment.CREATOR.createFromParcel(parcel)) }
                        }
                    }
            )

            override fun newArray(size: Int): Array<EventLog?> = arrayOfNulls(size)
        }
    }
}
