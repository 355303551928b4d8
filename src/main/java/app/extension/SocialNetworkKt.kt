package app.extension

import app.model.User
import app.social.SocialNetwork
import com.cytavio.kinoriumapp.R

/**
 * True only when the user has an entry for this description with export enabled; a missing entry
 * counts as not linked.
 */
fun SocialNetwork.isLinked(user: User): Boolean = user.external[description]?.isExportEnabled == true

val SocialNetwork.iconRes: Int
    get() = when (this) {
        SocialNetwork.VKONTAKTE -> R.drawable.find_friends_vkontakte
        SocialNetwork.FACEBOOK -> R.drawable.find_friends_facebook
        SocialNetwork.TWITTER -> R.drawable.find_friends_x
        SocialNetwork.CONTACTS -> R.drawable.find_friends_contacts
        SocialNetwork.NONE, SocialNetwork.GOOGLE,
        SocialNetwork.GPLUS, SocialNetwork.ODNOKLASSNIKI -> 0
    }

val SocialNetwork.titleRes: Int
    get() = when (this) {
        SocialNetwork.FACEBOOK -> R.string.find_friends_facebook
        SocialNetwork.CONTACTS -> R.string.find_friends_contacts
        SocialNetwork.VKONTAKTE -> R.string.find_friends_vkontakte
        SocialNetwork.TWITTER -> R.string.find_friends_twitter
        SocialNetwork.NONE, SocialNetwork.GOOGLE,
        SocialNetwork.GPLUS, SocialNetwork.ODNOKLASSNIKI -> 0
    }

/**
 * An unmatched description falls back to NONE.
 */
fun fromDescription(description: String): SocialNetwork = SocialNetwork.entries
    .find { it.description == description } ?: SocialNetwork.NONE
