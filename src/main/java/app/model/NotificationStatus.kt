package app.model

/**
 * Read state of a notification; key is the server's status text.
 */
enum class NotificationStatus(val key: String) {
    SEEN("seen"),
    UNSEEN("unseen")
}

/**
 * Notification type; key is the server's type text, anything else reads as UNKNOWN.
 */
enum class NotificationCategory(val key: String) {
    UNKNOWN("unknown")
}
