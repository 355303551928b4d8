package app.gallery

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.paging.compose.collectAsLazyPagingItems
import app.photos.ListHolder
import app.photos.PhotosListLoader
import com.cytavio.kinoriumapp.presentation.view.fragments.photo.PhotoListTypesFragment
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * One tab per photo type above a pager with that type's photo grid. Each page's loader belongs
 * to the screen (navigator), one per type; a type without photos has a disabled tab.
 */
@Composable
internal fun PhotoListTypesScreen(
    viewModel: ListHolder,
    specs: PhotosListLoader.ScreenSpec,
    navController: NavController,
    navigator: PhotoListTypesFragment,
) {
    val types = viewModel.photoTypes
    val pagerState = rememberPagerState { types.size }
    val scope = rememberCoroutineScope()
    Column {
        ScrollableTabRow(selectedTabIndex = pagerState.currentPage, edgePadding = 0.dp) {
            types.forEachIndexed { index, type ->
                Tab(
                    selected = pagerState.currentPage == index,
                    enabled = type.isEnabled,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                    text = { Text(stringResource(type.titleRes)) },
                )
            }
        }
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
            val type = types[page]
            val loader = koinViewModel<PhotosListLoader>(viewModelStoreOwner = navigator, key = type.title) {
                parametersOf(viewModel.entityType, type, specs)
            }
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
