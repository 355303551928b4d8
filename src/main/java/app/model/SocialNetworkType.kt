package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Networks a person or user links to; matched by their R.string.social_network_type_* texts.
 */
@Parcelize
enum class SocialNetworkType : Parcelable {
    FACEBOOK, INSTAGRAM, TWITTER, VK, TELEGRAM
}
