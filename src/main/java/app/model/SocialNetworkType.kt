package app.model

import android.os.Parcelable
import com.cytavio.kinoriumapp.R
import kotlinx.parcelize.Parcelize

/**
 * Networks a person or user links to; matched by their R.string.social_network_type_* texts.
 */
@Parcelize
enum class SocialNetworkType : Parcelable {
    FACEBOOK, INSTAGRAM, TWITTER, VK, TELEGRAM;

    /** The network's icon, as the profile header shows the user's links. */
    val iconResId: Int
        get() = when (this) {
            FACEBOOK -> R.drawable.ic_social_facebook
            INSTAGRAM -> R.drawable.ic_social_instagram
            TWITTER -> R.drawable.ic_social_twitter
            VK -> R.drawable.ic_social_vk
            TELEGRAM -> R.drawable.ic_social_telegram
        }
}
