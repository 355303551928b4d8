package segment

/**
 * The main screen's tabs, in the tab bar's order; the first is the one selected at first launch.
 */
enum class FragmentSegment {
    MOVIES, FEED, DISCOVERY, NOTIFICATION, PROFILE;

    companion object
}
