package analytics

/**
 * Why an outside account is connected: to sign in, to find friends among its contacts, or to export
 * votes to it. value is the action the server's oauth pages and links carry ("action=...").
 */
enum class AnalyticsEvent(val value: String) {
    AUTH("auth"),
    FIND_FRIENDS("search_friends"),
    EXPORT("export");

    companion object {
        fun fromValue(value: String): AnalyticsEvent? = entries.find { it.value == value }
    }
}
