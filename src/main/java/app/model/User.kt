/*
 * Describes a user's profile, social counts and settings as a parcelable value, and can be used
 * wherever a UserConvertible is expected by returning itself. proInlineContent builds the screen
 * name as Compose annotated text, paired with the inline content map that the text refers to.
 * statusCounts regroups the status counter by Status. The companion supplies an all-empty user and
 * a filled-in sample built from it with copy.
 */
package app.model

import android.net.Uri
import android.os.Parcelable
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.sp
import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.UriTemplate
import com.cytavio.kinoriumapp.domain.interfaces.UserConvertible
import app.parcel.ParcelableBridge
import app.domain.EmailSubscriptionType
import kotlinx.parcelize.Parcelize

@Parcelize
data class User(
    val id: Int,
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
    val disabledSettings: Set<DisabledSetting>,
    val email: String,
    val emailSubscriptionTypes: Set<EmailSubscriptionType>,
    val hasNewsEmailSubscription: Boolean,
    val external: Map<String, ExternalUser>,
    val similarityCount: Int,
    val similarityPercent: Int,
    val mutualFriendCount: Int,
    val socialNetworks: List<SocialNetwork>,
    val favoriteLists: Map<String, List<ParcelableBridge>>,
    val pro: Boolean,
    val proAvatar: Boolean,
    val proShortUrl: Boolean
) : Parcelable, UserConvertible {
    /**
     * Returns this same instance rather than a copy, so converting a User creates no new object.
     */
    override fun toUser(): User {
        return this
    }

    /**
     * The user's data carries no badges (the server lists them with getBadgeList), so a user in a
     * list counts none.
     */
    val badgeCount: Int
        get() = 0

    /**
     * The returned text and map must be passed together, because the text only names the ids "pro"
     * and "proPlaceholder" and the map supplies their 32sp square slots. The map holds both
     * entries even when the user is not pro.
     */
    @Composable
    fun proInlineContent(color: Color = colorResource(R.color.blueStatusColor), withPlaceholder: Boolean = false): Pair<AnnotatedString, Map<String, InlineTextContent>> {
        val size = 32.sp
        val proPairs: Map<String, InlineTextContent> = mapOf(
            "proPlaceholder" to InlineTextContent(Placeholder(size, size, PlaceholderVerticalAlign.Center)) {},
            "pro" to InlineTextContent(Placeholder(size, size, PlaceholderVerticalAlign.Center)) { CheckmarkContent(color = color) }
        )
        // For a pro user with withPlaceholder true, the text is an empty 32sp slot, then the name,
        // then the checkmark slot, giving equal slots on both sides. With withPlaceholder false,
        // only the trailing checkmark is added, and a non-pro user gets the bare name. The U+2060
        // word joiners forbid a line break at either edge of the name.
        val text = buildAnnotatedString {
            // Prefix
            if (pro && withPlaceholder) appendInlineContent(id = "proPlaceholder")
            // Screen name wrapped in word joiners
            append("\u2060$screenName\u2060")
            // Suffix
            if (pro) appendInlineContent(id = "pro")
        }
        return text to proPairs
    }

    /**
     * Maps each of the four statuses to its count. For the sample user this gives NOW 10, DONE
     * 1602, FUTURE 80 and NEVER 18.
     */
    fun statusCounts(): Map<Status, Int> = mapOf(
        Status.NOW to totalStatusCount.now,
        Status.DONE to totalStatusCount.done,
        Status.FUTURE to totalStatusCount.future,
        Status.NEVER to totalStatusCount.never,
    )

    companion object {
        // Every number is 0, every string and collection is empty, and the image is null. The
        // sample user is derived from this value, so fields left unset there keep these values,
        // such as an empty email.
        val EMPTY = User(
            id = 0,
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
            disabledSettings = emptySet(),
            email = "",
            emailSubscriptionTypes = emptySet(),
            hasNewsEmailSubscription = false,
            external = emptyMap(),
            similarityCount = 0,
            similarityPercent = 0,
            mutualFriendCount = 0,
            socialNetworks = emptyList(),
            favoriteLists = emptyMap(),
            pro = false,
            proAvatar = false,
            proShortUrl = false
        )

        /** Sample user with filled-in profile data. **/
        val PREVIEW = EMPTY.copy(
            id = 3308,
            screenName = "Иван Петров",
            image = UriTemplate("https://images.example/user/XXX/3308.jpg?20201214132339"),
            friendCount = 3,
            followerCount = 2,
            similarCount = 25,
            totalStatusCount = UserStatusCounter(
                now = 10,
                done = 1602,
                future = 80,
                never = 18
            ),
            isFriend = false,
            isFollower = false,
            isPrivate = true,
            socialNetworks = listOf(
                SocialNetwork(Uri.parse("https://t.me/sample_channel"), SocialNetworkType.TELEGRAM, "@sample_channel", false)
            )
        )
    }
}
