/*
 * Builds a user's profile screen as one lazy list. UserScreen collects the user, the events and
 * other state from the view models, works out whether this is the viewer's own page and whether
 * the user is blocked, and prepares the favorite-list titles and the screen sizes. It then hands
 * all of this to EventListContent, which fills the LazyColumn. UserContent builds the header from
 * the same user, badge and directory data. It gives drawUserProfile a list's click handler only
 * when that list may be opened; otherwise it passes null. The headerHeight state is shared by
 * ToolbarStateReporter and EventListContent, and UserScreen also reads it as dp.
 */
package app.eventlist.ui

import com.cytavio.domain.entities.Status
import android.app.Activity
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.preferences.Preferences
import app.viewmodel.BadgeListViewModel
import app.viewmodel.EventListViewModel
import app.viewmodel.UserDirectoryListViewModel
import app.viewmodel.UserViewModel
import androidx.navigation.NavController
import androidx.window.layout.WindowMetricsCalculator
import app.extension.FilterPreferences
import app.extension.getUserPreferences
import com.cytavio.kinoriumapp.domain.entities.Badge
import app.person.ToolbarStateReporter
import settings.Language
import app.auth4.UserManager

@Composable
fun UserContent(
    userModel: UserViewModel,
    directoryModel: UserDirectoryListViewModel,
    badgeModel: BadgeListViewModel,
    isMyPage: Boolean,
    isBlocked: Boolean,
    toolbarState: MutableState<Int>,
    onBadgeClick: (Badge) -> Unit,
    onFriendListClick: () -> Unit,
    onSubscriberListClick: () -> Unit,
    onSimilarUsersClick: () -> Unit,
    onEventListClick: (Status?) -> Unit,
    onDirectoryListClick: () -> Unit,
    onAwardListClick: () -> Unit,
    onSubscribeClick: () -> Unit
) {
    // Both the user state and the paging items are collected here, so the header recomposes as the
    // user loads and as more badge or directory pages arrive.
    val userState = userModel.user.collectAsStateWithLifecycle()
    val badges = badgeModel.pagingFlow.collectAsLazyPagingItems()
    val directories = directoryModel.pagingFlow.collectAsLazyPagingItems()
    val user = userState.value
    val badgeCount = badges.itemCount
    val directoryCount = directories.itemCount
    // The header's fields come from the user, while the badge and directory counts and the loaded
    // badge items come from the paging data.
    val item = with(user) {
        UserHeaderItem(
            id,
            screenName,
            image,
            friendCount,
            followerCount,
            similarCount,
            totalStatusCount.count,
            isFriend,
            isFollower,
            isPrivate,
            badgeCount,
            directoryCount,
            badges.itemSnapshotList.items,
            socialNetworks,
            pro
        )
    }
    // Lists of a private profile stay closed to strangers
    val isHidden = !isMyPage && user.isPrivate && !user.isFriend
    // A list handler is passed only when the user is not blocked, the lists are not hidden and
    // that list is non-empty. For example, a friendCount of 0 gives null for the friend list.
    // onSubscribeClick is always passed.
    drawUserProfile(
        item,
        isMyPage,
        isBlocked,
        toolbarState,
        onBadgeClick,
        if (!isBlocked && !isHidden && user.friendCount > 0) onFriendListClick else null,
        if (!isBlocked && !isHidden && user.followerCount > 0) onSubscriberListClick else null,
        if (!isBlocked && !isHidden && user.similarCount > 0) onSimilarUsersClick else null,
        if (!isBlocked && !isHidden && user.totalStatusCount.count > 0) onEventListClick else null,
        if (!isBlocked && !isHidden && directoryCount > 0) onDirectoryListClick else null,
        if (!isBlocked && !isHidden && badgeCount > 0) onAwardListClick else null,
        onSubscribeClick
    )
}

@Composable
fun UserScreen(
    userModel: UserViewModel,
    directoryModel: UserDirectoryListViewModel,
    badgeModel: BadgeListViewModel,
    eventModel: EventListViewModel,
    userManager: UserManager,
    preferences: Preferences,
    onBadgeClick: (Badge) -> Unit,
    onFriendListClick: () -> Unit,
    onSubscriberListClick: () -> Unit,
    onSimilarUsersClick: () -> Unit,
    onEventListClick: (Status?) -> Unit,
    onEventListFilterClick: () -> Unit,
    onDirectoryListClick: () -> Unit,
    onAwardListClick: () -> Unit,
    onSubscribeClick: () -> Unit,
    navController: NavController,
    onToggleToolbar: (Boolean) -> Unit
) {
    val listState = rememberLazyListState()
    // Saved across recreation; it holds the header height in pixels and starts at 0.
    val headerHeight = rememberSaveable { mutableIntStateOf(0) }
    val userState = userModel.user.collectAsStateWithLifecycle()
    val user by userState
    val context = LocalContext.current
    val density = LocalDensity.current
    val eventFilter = eventModel.filterState.collectAsStateWithLifecycle()
    val activity = context as? Activity
    // The window's height in pixels is converted to dp; it becomes 0 when the context is not an
    // Activity.
    val screenHeight = with(density) {
        (if (activity != null) WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds.height() else 0).toDp()
    }
    val headerHeightDp = with(density) { headerHeight.intValue.toDp() }
    // The page counts as the viewer's own when its id matches userManager.userId, or when the id
    // is 0.
    val isMyPage = userManager.userId == user.id || user.id == 0
    val blockedUserIds = FilterPreferences.reportedUserIds(preferences).value
    // Blocking depends on the reported user ids, and the viewer's own page is never treated as
    // blocked.
    val isBlocked = !isMyPage && blockedUserIds.contains(user.id)
    // Recomputed only when the favoriteLists map changes, not on every recomposition.
    val favoriteLists = remember(user.favoriteLists) {
        // Empty lists and keys other than the three known ones are dropped; each kept list is
        // paired with its localized title.
        user.favoriteLists.mapNotNull { (key, value) ->
            if (value.isEmpty()) {
                null
            } else {
                when (key) {
                    "favorites" -> context.getString(R.string.user_favorite_movies) to value
                    "s_favorites" -> context.getString(R.string.user_favorite_series) to value
                    "p_favorites" -> context.getString(R.string.user_favorite_persons) to value
                    else -> null
                }
            }
        }.mapIndexed { index, favoriteList ->
            if (index == 0) {
                val prefix = context.getString(R.string.user_favorite)
                var title = favoriteList.first
                // For any language other than English, the title is lowercased in the user's
                // locale before the prefix is added; English titles keep their case.
                if (getUserPreferences(context).language != Language.EN) {
                    title = title.lowercase(getUserPreferences(context).locale)
                }
                "$prefix $title" to favoriteList.second
            } else {
                favoriteList
            }
        }
    }
    val fullListTitle = stringResource(R.string.full_list)
    // Taken from the bottom-navigation dimension, in dp; it becomes 0 without an Activity.
    val bottomBarHeight = with(density) {
        (activity?.resources?.getDimension(R.dimen.design_bottom_navigation_height)?.toInt() ?: 0).toDp()
    }
    // Receives the list state, the user, the header height and the toggle callback to drive the
    // toolbar as the list scrolls.
    ToolbarStateReporter(listState, user, headerHeight, onToggleToolbar)
    val events = eventModel.pagingFlow.collectAsLazyPagingItems()
    // The header (UserContent), the favorite lists' tabs, the status filter and the user's events.
    LazyColumn(
        state = listState,
        content = EventListContent(
            favoriteLists,
            eventModel,
            events,
            userManager,
            navController,
            context,
            userModel,
            directoryModel,
            badgeModel,
            isMyPage,
            isBlocked,
            headerHeight,
            onBadgeClick,
            onFriendListClick,
            onSubscriberListClick,
            onSimilarUsersClick,
            onEventListClick,
            onDirectoryListClick,
            onAwardListClick,
            onSubscribeClick,
            fullListTitle,
            userState,
            onEventListFilterClick,
            eventFilter,
            screenHeight,
            headerHeightDp,
            bottomBarHeight
        )
    )
}
