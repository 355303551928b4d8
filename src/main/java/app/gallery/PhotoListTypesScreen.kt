/*
 * Shows a top bar, a tab row with one tab per photo type, and a pager with that type's photo grid.
 * The tabs and the pager share one pager state: a tab click animates the pager to its page, and
 * swiping changes which tab is selected. Each page gets its loader from the navigator fragment's
 * view-model store, keyed by the type, so a page that is left and composed again reuses the same
 * loader.
 */
package app.gallery

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.paging.compose.collectAsLazyPagingItems
import app.photos.ListHolder
import app.photos.PhotosListLoader
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.presentation.view.fragments.photo.PhotoListTypesFragment
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * A top bar with whose photos they are and a back button, then one tab per photo type above a
 * pager with that type's photo grid. Each page's loader belongs to the screen (navigator), one per
 * type; a type without photos has a disabled tab.
 */
@Composable
internal fun PhotoListTypesScreen(
    viewModel: ListHolder,
    specs: PhotosListLoader.ScreenSpec,
    navController: NavController,
    navigator: PhotoListTypesFragment,
) {
    // The list of types is read once per composition; it sets both the page count and the tabs.
    val types = viewModel.photoTypes
    val pagerState = rememberPagerState { types.size }
    // Scope tied to this composition, used only for the tabs' scroll animations.
    val scope = rememberCoroutineScope()
    Column {
        // The title is whose photos they are; the back button leaves the screen.
        TopAppBar(
            title = {
                Text(viewModel.entityType.title ?: "", color = colorResource(R.color.white), overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1)
            },
            navigationIcon = {
                IconButton(onClick = { navController.popBackStack() }) {
                    // The arrow has the "back" content description for accessibility.
                    Icon(painterResource(R.drawable.ic_arrow_back), contentDescription = stringResource(R.string.back))
                }
            },
            backgroundColor = MaterialTheme.colorScheme.primary,
            contentColor = colorResource(R.color.white90),
            elevation = 0.dp,
        )
        // An edge padding of 0 starts the first tab at the row's left edge.
        ScrollableTabRow(selectedTabIndex = pagerState.currentPage, edgePadding = 0.dp) {
            // Every type gets a tab, but a disabled one cannot be clicked, so its page is reached
            // only by swiping.
            types.forEachIndexed { index, type ->
                Tab(
                    selected = pagerState.currentPage == index,
                    enabled = type.isEnabled,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                    text = { Text(stringResource(type.titleRes)) },
                )
            }
        }
        // Weight 1 gives the pager the height the bar and tabs leave.
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
            val type = types[page]
            // Keyed by the type's title, so each title gets its own loader in the navigator's
            // store, kept as long as that store lives.
            val loader = koinViewModel<PhotosListLoader>(viewModelStoreOwner = navigator, key = type.title) {
                // These parameters are used only when the loader is first created; a loader
                // already in the store keeps the ones it was built with.
                parametersOf(viewModel.entityType, type, specs)
            }
            // The collected pictures and the page index go to the photo click handler, together
            // with the loader wrapped in an already-initialized lazy.
            val pictures = loader.galleryPictures.collectAsLazyPagingItems()
            PhotoGridComponent(
                model = loader,
                onMovieClick = MovieClickHandler(navController),
                onPhotoClick = PhotoClickHandler(navController, viewModel, page, pictures, lazyOf(loader)),
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}
