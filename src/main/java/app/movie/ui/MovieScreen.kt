/*
 * Builds the movie screen by collecting the view model's movie state, the user state and three
 * paging flows, then passing them, with the callbacks, to MovieScreenContent inside one
 * LazyColumn. The column's content lambda is remembered on those inputs, so it is rebuilt only
 * when one of them changes. ToolbarStateReporter receives the same lazy list state and the shared
 * scrollSize holder, together with onToggleToolbar. showPagedList is a LazyListScope extension
 * that renders paged event items through PagingItems. In it, load errors are ignored and a loading
 * row appears only when isLoading is true.
 */
package app.movie.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.auth4.UserManager
import app.model.ProductionCompany
import app.person.ToolbarStateReporter
import app.ui.ratedialog.RateDialogState
import app.viewmodel.EventListViewModel.ListItem
import app.viewmodel.MovieViewModel
import app.viewmodel.VoteListLoader
import app.model.CriticReview
import app.model.User
import android.graphics.Bitmap
import androidx.compose.ui.geometry.Rect
import com.cytavio.kinoriumapp.domain.entities.Episode
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.kinoriumapp.preferences.Preferences
import androidx.navigation.NavController
import kotlinx.coroutines.flow.Flow
import app.compose3.LoadingStateItem
import app.compose3.PagingItems

@Composable
fun MovieScreen(
    model: MovieViewModel,
    criticReviewPagerFlow: Flow<PagingData<CriticReview>>,
    eventPagerFlow: Flow<PagingData<ListItem>>,
    anonymousEventPagerFlow: Flow<PagingData<ListItem>>,
    friendVotePagerFlow: Flow<PagingData<VoteListLoader.VoteListItem>>,
    posterDisplayed: State<Boolean?>,
    userManager: UserManager,
    preferences: Preferences,
    ratingManager: RateDialogState,
    navigator: NavController?,
    onToggleToolbar: (Boolean) -> Unit,
    onTagClick: (NamedItem?, MovieTagItem) -> Unit,
    onCommentClick: () -> Unit,
    onEpisodeCheck: (Episode) -> Unit,
    onStatusRowClicked: (User) -> Unit,
    onProductionCompanyClick: (ProductionCompany) -> Unit,
    onPhotoClick: () -> Unit,
    onVideoClick: () -> Unit,
    onPosterClick: (String, String) -> Unit,
    onUserClick: (Rect, Bitmap?) -> Unit,
) {
    val context = LocalContext.current
    val horizontalPadding = 20.dp
    val verticalPadding = 15.dp
    // Arguments are start, top, end, bottom, so this is 20dp on the sides and 15dp above and
    // below.
    val external = PaddingValues(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    val state = model.movieState.collectAsState()
    val eventItems = eventPagerFlow.collectAsLazyPagingItems()
    val user = userManager.userState.collectAsState()
    val anonymousEventItems = anonymousEventPagerFlow.collectAsLazyPagingItems()
    // Only the items in the current snapshot are read, so pages not yet loaded contribute nothing,
    // and any entry that is not a StatusEventItem is dropped by mapNotNull.
    val statusEvents = friendVotePagerFlow.collectAsLazyPagingItems().itemSnapshotList.items.mapNotNull { listItem ->
        (listItem as? VoteListLoader.VoteListItem.StatusEventItem)?.statusEvent
    }
    val lazyListState = rememberLazyListState()
    // Starts at 0 and is the same holder given to both ToolbarStateReporter and
    // MovieScreenContent, so both see one value.
    val scrollSize = remember { mutableStateOf(0) }
    // First: the events are loading; second: only the anonymous events are loading
    val loadingState = remember(eventItems.loadState.refresh, anonymousEventItems.loadState.refresh) {
        val isEventsLoading = eventItems.loadState.refresh is LoadState.Loading
        val isAnonymousEventsLoading = anonymousEventItems.loadState.refresh is LoadState.Loading
        // The second flag is true only while the main events are not refreshing. For example, both
        // refreshing gives (true, false), and only the anonymous events refreshing gives (false,
        // true).
        Pair(isEventsLoading, !isEventsLoading && isAnonymousEventsLoading)
    }
    // Recomputed on every recomposition as the production companies whose image is not null; it is
    // also a remember key below, so a change in that list rebuilds the content.
    val scrollNum = state.value.productionCompanies.filter { it.image != null }
    ToolbarStateReporter(lazyListState, state.value, scrollSize, onToggleToolbar)
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = lazyListState,
        content = remember(
            onEpisodeCheck,
            state,
            context,
            posterDisplayed,
            navigator,
            onStatusRowClicked,
            onPhotoClick,
            onVideoClick,
            onPosterClick,
            statusEvents,
            onUserClick,
            userManager,
            onTagClick,
            preferences,
            onProductionCompanyClick,
            scrollNum,
            criticReviewPagerFlow,
            onCommentClick,
            user,
            eventItems,
            loadingState,
            anonymousEventItems,
        ) {
            // Arguments are positional, so their order must match MovieScreenContent's parameter
            // list exactly.
            MovieScreenContent(
                statusEvents,
                scrollNum,
                eventItems,
                loadingState,
                navigator,
                anonymousEventItems,
                context,
                scrollSize,
                posterDisplayed,
                onStatusRowClicked,
                onPhotoClick,
                onVideoClick,
                onPosterClick,
                state,
                external,
                onUserClick,
                userManager,
                horizontalPadding,
                verticalPadding,
                onTagClick,
                onEpisodeCheck,
                preferences,
                onProductionCompanyClick,
                criticReviewPagerFlow,
                onCommentClick,
                user,
            )
        },
    )
}

/**
 * The same loadingState string goes to PagingItems, to LoadingStateItem and to EventsPagingItems.
 */
fun LazyListScope.showPagedList(
    pagedFlowState: LazyPagingItems<ListItem>,
    loadingState: String,
    isLoading: Boolean,
    userId: Int?,
    navigator: NavController?,
) {
    // When isLoading is false the loading lambda emits nothing. IgnoreErrorHandler makes a failed
    // load add no rows.
    PagingItems(
        pagedFlowState,
        loadingState,
        emptyList(),
        false,
        { if (isLoading) LoadingStateItem(loadingState, it) },
        IgnoreErrorHandler(),
        {},
        EventsPagingItems(userId, navigator, loadingState),
    )
}
