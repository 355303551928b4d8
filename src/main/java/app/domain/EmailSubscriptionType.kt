package app.domain

import androidx.annotation.StringRes
import com.cytavio.kinoriumapp.R

/**
 * A kind of notification the user can subscribe to by e-mail or push; key is the server's name.
 */
enum class EmailSubscriptionType(val key: String, @StringRes val titleRes: Int) {
    FOLLOWERS("followers", R.string.subscription_type_followers),
    COMMENTS("comments", R.string.subscription_type_comments),
    LIKES("likes", R.string.subscription_type_likes),
    EPISODES("episodes", R.string.subscription_type_episodes),
    PREMIERES("premieres", R.string.subscription_type_premieres)
}
