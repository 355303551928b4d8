package app.domain

/**
 * A kind of notification the user can subscribe to by e-mail or push; key is the server's name.
 */
enum class EmailSubscriptionType(val key: String) {
    FOLLOWERS("followers"),
    COMMENTS("comments"),
    LIKES("likes"),
    EPISODES("episodes"),
    PREMIERES("premieres")
}
