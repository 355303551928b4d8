/*
 * Builds and carries a display-ready snapshot of one status event for a feed row. The factory
 * turns a StatusEvent plus an Android Context into resolved strings, an avatar Uri and a styled
 * AnnotatedString whose link ranges carry string annotations. The class writes its own equals,
 * hashCode and toString over every constructor property. writeToParcel writes the fields in a
 * fixed order that the nested creator reads back in exactly that order, and CREATOR exposes that
 * creator to Android, so any new property must be written and read at the same position in both.
 */
package app.eventlist.ui

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextDecoration
import app.extension.dpToPx
import app.extension.DateFormats.formatRelativeTime
import app.extension.getUserPreferences
import app.extension.resolveThemeAttr
import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.StatusEvent
import app.model.Attachment

/**
 * Equality covers all fourteen constructor properties, including the source event, so two
 * instances built from the same event under a different theme or locale can compare unequal
 * because their resolved text and colours differ.
 */
class UserStatusEvent(
    val movieTitle: String,
    val movieOriginalTitle: String,
    val movieYear: String,
    val userImage: Uri,
    val userScreenName: String,
    val isMuted: Boolean,
    val episodeComment: String,
    val commentText: AnnotatedString,
    val defaultStatusDescriptionRes: Int?,
    val createdAt: String,
    val status: Status?,
    val episodeRating: Int,
    val rating: Int?,
    val event: StatusEvent,
) : Parcelable {

    // The episodes' note ("season 2, episodes 1-4") that the feed row shows beside the status.
    val summary: String
        get() = episodeComment

    // The first entity the comment links to.
    val attachment: Attachment?
        get() = event.event.attachments.firstOrNull()

    object UserStatusEventFactory {
        // Every nullable source (movie, user, image, date) collapses to an empty string or
        // Uri.EMPTY, so the model never holds null text. The avatar Uri is requested at the size
        // dpToPx(32, context) returns for this context.
        fun create(event: StatusEvent, context: Context): UserStatusEvent {
            return UserStatusEvent(
                movieTitle = event.movie?.title.orEmpty(),
                movieOriginalTitle = event.movie?.originalTitle.orEmpty(),
                movieYear = event.movie?.getYearString().orEmpty(),
                userImage = event.user?.image?.userImageUri(dpToPx(32, context)) ?: Uri.EMPTY,
                userScreenName = event.user?.screenName.orEmpty(),
                isMuted = event.event.isNotFriend,
                episodeComment = event.event.episodesComment,
                commentText = if (event.event.comment.isNotBlank()) {
                    // First branch, used when the comment has visible text: literal backslash-n
                    // pairs become real line breaks, the whole text gets one base colour, and
                    // every attachment range is then styled and annotated on top.
                    buildAnnotatedString {
                        // Example: the stored comment H i \ n t h e r e is 9 characters; after
                        // replacement it reads "Hi", a line break, then "there", 8 characters. The
                        // end of the base span below repeats the same replacement, so the span
                        // covers exactly the appended text.
                        append(event.event.comment.replace("\\n", "\n"))
                        addStyle(
                            style = SpanStyle(
                                color = Color(
                                    context.getColor(
                                        resolveThemeAttr(
                                            if (event.event.isNotFriend.not()) {
                                                // Friends' comments use colorOnSurface, while
                                                // comments from non-friends (the isMuted case) use
                                                // colorCustomText1.
                                                R.attr.colorOnSurface
                                            } else {
                                                R.attr.colorCustomText1
                                            },
                                            context
                                        )
                                    )
                                )
                            ),
                            start = 0,
                            end = event.event.comment.replace("\\n", "\n").length,
                        )

                        // Underline every linked entity and tag it with its request key
                        for (url in event.event.attachments) {
                            // Link colour follows the same friend rule as the base colour, with
                            // the condition written the other way round; the underline is what
                            // sets links apart. url.start and url.end are applied to the text
                            // after the escape replacement, so each escape that comes before a
                            // link moves the link's text one character to the left.
                            addStyle(
                                style = SpanStyle(
                                    color = Color(
                                        context.getColor(
                                            resolveThemeAttr(
                                                if (event.event.isNotFriend)
                                                    R.attr.colorCustomText1
                                                else
                                                    R.attr.colorOnSurface,
                                                context
                                            )
                                        )
                                    ),
                                    textDecoration = TextDecoration.Underline,
                                ),
                                start = url.start,
                                end = url.end,
                            )
                            // The tag is the attachment type's request key and the value is its
                            // idWithTitle, so a click handler can query annotations by tag at the
                            // tapped offset to find the entity.
                            addStringAnnotation(
                                tag = url.type.requestKey,
                                annotation = url.type.idWithTitle,
                                start = url.start,
                                end = url.end,
                            )
                        }
                    }
                } else if (event.defaultStatusDescriptionRes != null) {
                    // Second branch: the comment is blank but the event has a default description
                    // resource. The resource string is coloured with colorCustomText1 over its
                    // full length and then capitalized, e.g. a string starting with "watched"
                    // becomes "Watched".
                    buildAnnotatedString {
                        append(context.getString(event.defaultStatusDescriptionRes!!))
                        addStyle(
                            style = SpanStyle(
                                color = Color(
                                    color = context.getColor(
                                        resolveThemeAttr(R.attr.colorCustomText1, context)
                                    )
                                )
                            ),
                            start = 0,
                            end = context.getString(event.defaultStatusDescriptionRes!!).length,
                        )
                    }.capitalize(
                        // Capitalized with the locale from the user's preferences
                        LocaleList(Locale(getUserPreferences(context).locale.toLanguageTag()))
                    )
                } else {
                    // Third branch: no visible comment and no default resource, which also covers
                    // a whitespace-only comment, so the row gets empty comment text.
                    AnnotatedString("")
                },
                defaultStatusDescriptionRes = event.defaultStatusDescriptionRes,
                createdAt = event.event.date?.formatRelativeTime(context).orEmpty(),
                status = event.event.status,
                episodeRating = event.event.episodesRating,
                rating = event.event.rating,
                event = event,
            )
        }
    }

    /**
     * Compares properties in declaration order and stops at the first difference. AnnotatedString
     * equality includes its spans and annotations, so the same text with different link styling
     * compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserStatusEvent) return false

        if (movieTitle != other.movieTitle) return false
        if (movieOriginalTitle != other.movieOriginalTitle) return false
        if (movieYear != other.movieYear) return false
        if (userImage != other.userImage) return false
        if (userScreenName != other.userScreenName) return false
        if (isMuted != other.isMuted) return false
        if (episodeComment != other.episodeComment) return false
        if (commentText != other.commentText) return false
        if (defaultStatusDescriptionRes != other.defaultStatusDescriptionRes) return false
        if (createdAt != other.createdAt) return false
        if (status != other.status) return false
        if (episodeRating != other.episodeRating) return false
        if (rating != other.rating) return false
        if (event != other.event) return false

        return true
    }

    /**
     * Folds the same fields that equals compares, each multiplied by 31, with silent Int overflow,
     * so equal objects hash equally. Nullable Ints add their value or 0, so a null rating hashes
     * like a rating of 0, while equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = movieTitle.hashCode()
        result = 31 * result + movieOriginalTitle.hashCode()
        result = 31 * result + movieYear.hashCode()
        result = 31 * result + userImage.hashCode()
        result = 31 * result + userScreenName.hashCode()
        result = 31 * result + isMuted.hashCode()
        result = 31 * result + episodeComment.hashCode()
        result = 31 * result + commentText.hashCode()
        result = 31 * result + (defaultStatusDescriptionRes ?: 0)
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + episodeRating
        result = 31 * result + (rating ?: 0)
        result = 31 * result + event.hashCode()
        return result
    }

    /**
     * commentText appears as its plain text only, because AnnotatedString.toString returns its
     * text without styles.
     */
    override fun toString(): String {
        return "UserStatusEvent(movieTitle=" + movieTitle + ", movieOriginalTitle=" + movieOriginalTitle +
            ", movieYear=" + movieYear + ", userImage=" + userImage + ", userScreenName=" + userScreenName +
            ", isMuted=" + isMuted + ", episodeComment=" + episodeComment + ", commentText=" + commentText +
            ", defaultStatusDescriptionRes=" + defaultStatusDescriptionRes + ", createdAt=" + createdAt +
            ", status=" + status + ", episodeRating=" + episodeRating + ", rating=" + rating +
            ", event=" + event + ")"
    }

    /**
     * 0 means the parcel contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the wire format: each write has a matching read at the same position in
     * createFromParcel. isMuted is stored as 1 or 0, and status goes through writeParcelable,
     * which also accepts null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(movieTitle)
        writeString(movieOriginalTitle)
        writeString(movieYear)
        writeParcelable(userImage, flags)
        writeString(userScreenName)
        writeInt(if (isMuted) 1 else 0)
        writeString(episodeComment)
        writeValue(commentText)
        // Nullable Ints are written as a presence flag, followed by the value only when present:
        // rating 7 writes 1 then 7, while a null rating writes only 0.
        if (defaultStatusDescriptionRes == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(defaultStatusDescriptionRes)
        }
        writeString(createdAt)
        writeParcelable(status, flags)
        writeInt(episodeRating)
        if (rating == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(rating)
        }
        // The event is written inline through its own writeToParcel, with no class header, so the
        // reader must rebuild it with StatusEvent.CREATOR directly.
        event.writeToParcel(dest, flags)
    }

    object UserStatusEventCreator: Parcelable.Creator<UserStatusEvent> {

        /**
         * Reads fields in exactly the order they were written. The non-null assertions on the
         * strings and the avatar Uri rely on that layout, and a parcel written another way throws
         * instead of producing nulls.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            UserStatusEvent(
                movieTitle = readString()!!,
                movieOriginalTitle = readString()!!,
                movieYear = readString()!!,
                userImage = readParcelable(UserStatusEvent::class.java.classLoader)!!,
                userScreenName = readString()!!,
                isMuted = readInt() != 0,
                episodeComment = readString()!!,
                commentText = readValue(UserStatusEvent::class.java.classLoader) as AnnotatedString,
                defaultStatusDescriptionRes = if (readInt() == 0) null else readInt(),
                createdAt = readString()!!,
                status = readParcelable(UserStatusEvent::class.java.classLoader),
                episodeRating = readInt(),
                rating = if (readInt() == 0) null else readInt(),
                event = StatusEvent.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Required by Parcelable.Creator for typed arrays; the slots start as null.
         */
        override fun newArray(size: Int): Array<UserStatusEvent?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserStatusEvent> =
            UserStatusEventCreator
    }
}
