package tabs

import segment.FragmentSegment

/**
 * The bottom navigation's categories in menu order; each stands for the tab segment of the same
 * position.
 */
enum class NavigationCategory(val segment: FragmentSegment) {
    TAB_LISTS(FragmentSegment.MOVIES),
    TAB_FEED(FragmentSegment.FEED),
    TAB_PATHS(FragmentSegment.DISCOVERY),
    TAB_NOTIFICATION(FragmentSegment.NOTIFICATION),
    TAB_PROFILE(FragmentSegment.PROFILE),
}
