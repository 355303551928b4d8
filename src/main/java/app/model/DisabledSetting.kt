package app.model

/**
 * A user setting the server reports as switched on in the user's "settings" map (key).
 */
enum class DisabledSetting(val key: String) {
    SERIES_EPISODES("disable_series_episodes"),
    CRITICS("disable_critics"),
    ANONYMOUS_EVENTS("disable_anonymous_events")
}
