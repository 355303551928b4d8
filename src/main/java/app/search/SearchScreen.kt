/*
 * Lays out the search screen, with a top bar that edits the query and category tabs below it that
 * show the results. The query sits in saveable state keyed on the incoming query, so it survives
 * recreation, and a new incoming query discards local edits. Each edit passes straight down to the
 * tabs. The user id is read once from the service locator while the screen stays composed.
 */
package app.search

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import app.di.ServiceLocator
import app.model.SearchCategory
import androidx.navigation.NavController
import app.ui.ratedialog.RateDialogState
import app.auth4.UserManager

@Composable
fun SearchScreen(
    navController: NavController,
    ratingManager: RateDialogState = ServiceLocator.get(RateDialogState::class.java),
    currentQuery: String,
    resultType: SearchCategory = SearchCategory.ALL,
    pageSize: Int = 25,
    prefetchDistance: Int = 5,
    initialLoadSize: Int = 25
) {
    // One page per result category, opened on the requested one
    val pagerState = rememberPagerState(initialPage = resultType.ordinal) { SearchCategory.entries.size }
    val query = rememberSaveable(currentQuery) { mutableStateOf(currentQuery) }
    // Reading the value here makes the screen recompose on every edit. The setter becomes the top
    // bar's change handler.
    val currentValue = query.component1()
    val setter = query.component2()
    // With no keys, the user id is fetched once and not re-read while the screen stays in
    // composition.
    val userId = remember { ServiceLocator.get(UserManager::class.java).userId }
    // The scope is tied to this screen's composition and is cancelled when the screen leaves it.
    val coroutineScope = rememberCoroutineScope()
    Scaffold(
        topBar = {
            SearchTopBar(
                query = currentValue,
                onQueryChange = setter,
                navController = navController
            )
        }
    ) { _ ->
        SearchTabs(
            pagerState = pagerState,
            coroutineScope = coroutineScope,
            currentQuery = currentValue,
            navController = navController,
            ratingManager = ratingManager,
            userId = userId,
            pageSize = pageSize,
            prefetchDistance = prefetchDistance,
            initialLoadSize = initialLoadSize
        )
    }
}
