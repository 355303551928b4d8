/*
 * Shows soundtrack albums grouped by source, with a tab row above a horizontal pager that has one
 * page per source. The source list is built from SoundtrackSource entries filtered by the user's
 * country, and the tabs, the pages and the saved preference all index into that same list. Tapping
 * a tab saves its index and scrolls the pager. Each page gets that source's paging flow from the
 * view model and renders it through PagingList, with an empty state naming the other sources and
 * an album card with a cover and a play button.
 */
package app.ui.screens2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.compose3.PagingList
import app.eventlist.ui.ErrorContent
import app.extension.getUserPreferences
import app.extension.divider
import app.extension.imageModel
import settings.LanguageRegistry
import app.model.SoundtrackSource
import app.person.rememberPreferences
import app.viewmodel.SoundtrackListViewModel
import app.theme.secondaryBackground
import app.theme.secondaryText
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.preferences.Preferences
import kotlinx.coroutines.launch
import ui.components.TextButton

@Composable
internal fun SoundtrackScreen(model: SoundtrackListViewModel, preferences: Preferences) {

    // The column stacks the tab row on top, and the pager below it takes all remaining height
    // through weight(1f).
    Column {
        // Holds the index of the last tapped tab as a position in the filtered sources list below,
        // not as an enum ordinal.
        val selectedSourcePreference = rememberPreferences(preferences.soundtrackSelectedTab)
        val context = LocalContext.current
        // The country comes from the user preferences stored for the current context and is read
        // on every recomposition.
        val isUserFromUkraine = getUserPreferences(context).country == LanguageRegistry.UKRAINE

        // Yandex Music is not offered to users in Ukraine
        val sources = SoundtrackSource.entries.filterNot {
            isUserFromUkraine && it == SoundtrackSource.YANDEX
        }
        // The start position is computed once while this composable stays in composition. A saved
        // index past the end of the list, for example 2 when only two sources remain, falls back
        // to the first source instead of throwing.
        val startPosition = remember {
            sources.getOrNull(selectedSourcePreference.value) ?: sources.first()
        }
        // indexOf always finds startPosition because it was taken from sources, and the page-count
        // lambda keeps the number of pages equal to the number of tabs.
        val pagerState = rememberPagerState(initialPage = sources.indexOf(startPosition)) { sources.size }
        val scope = rememberCoroutineScope()

        // The selected tab and the indicator follow pagerState.currentPage, so swiping moves the
        // highlight even though only tab taps update the saved preference.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = colorResource(id = R.color.blueStatusColor),
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                )
            },
            divider = {},
            tabs = {
                sources.forEachIndexed { index, source ->
                    Tab(
                        text = {
                            Text(text = source.getTitle(LocalContext.current))
                        },
                        selected = pagerState.currentPage == index,
                        onClick = {
                            selectedSourcePreference.value = index
                            scope.launch {
                                // scrollToPage is a suspend call that jumps without animation,
                                // which is why it runs in the scope remembered for this
                                // composable.
                                pagerState.scrollToPage(index)
                            }
                        },
                    )
                }
            }
        )

        // Top alignment keeps a page whose content is shorter than the pager pinned to the top
        // instead of centered.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalAlignment = Alignment.Top
        ) { page ->
            val items = remember(page) { model.getSourcePaging(sources[page]) }
            // The flow is remembered per page number, so recompositions reuse it. While its first
            // refresh is loading, the list background is transparent; after that it uses the theme
            // background.
            val backgroundColor = if (items.collectAsLazyPagingItems().loadState.refresh is LoadState.Loading) {
                Color.Transparent
            } else {
                MaterialTheme.colorScheme.background
            }
            PagingList(
                pagerFlow = items,
                tag = "soundtrack",
                modifier = Modifier
                    .background(backgroundColor)
                    .fillMaxSize(),
                errorContent = { },
                emptyContent = {
                    item(key = "emptyContent") {
                        // Joins the titles of every source except the current page's, using
                        // joinToString's default comma separator. With sources A, B and C on page
                        // B this gives "A, C". With only one source, the result is blank and
                        // becomes null.
                        val leftSources = sources
                            .filter { it != sources[page] }
                            .joinToString { it.getTitle(context) }
                            .ifBlank { null }

                        // The description is the localized no-data message, a space and the other
                        // source names. When leftSources is null, the description is an empty
                        // string.
                        ErrorContent(
                            null,
                            title = stringResource(R.string.soundtracks_nodata_title),
                            description = leftSources?.let { stringResource(R.string.soundtracks_nodata_message) + " " + it }.orEmpty(),
                            modifier = Modifier.fillParentMaxSize(),
                        )
                    }
                },
                itemContent = { _, album, onClose ->
                    item(key = album?.albumId) {
                        // The album can be null, so the title and description fall back to empty
                        // strings and the image URL is passed to imageModel as it is.
                        val imageUrl = album?.imageUrl
                        val title = album?.title.orEmpty()
                        val description = album?.description.orEmpty()

                        Column(
                            modifier = Modifier
                                .background(MaterialTheme.colorScheme.surface)
                                .padding(15.dp)
                        ) {
                            // The cover is a square as wide as the list, and tapping it plays the
                            // album just like the button below. The placeholder and the error
                            // image both paint a flat secondary-background colour.
                            AsyncImage(
                                model = ImageRequest.Builder(context)
                                    .data(imageModel(imageUrl))
                                    .crossfade(true)
                                    .build(),
                                contentDescription = title,
                                modifier = Modifier
                                    .clip(RoundedCornerShape(2))
                                    .aspectRatio(1f)
                                    .fillParentMaxWidth()
                                    .clickable { album?.play(context) },
                                placeholder = ColorPainter(MaterialTheme.colorScheme.secondaryBackground),
                                error = ColorPainter(MaterialTheme.colorScheme.secondaryBackground),
                            )
                            Spacer(Modifier.height(10.dp))
                            Text(
                                text = title,
                                fontSize = 17.sp,
                                letterSpacing = 0.sp,
                            )
                            Text(
                                text = description,
                                color = MaterialTheme.colorScheme.secondaryText,
                                fontSize = 12.sp,
                                letterSpacing = 0.sp,
                            )
                            Spacer(Modifier.height(10.dp))
                            // A null album gives an empty label. The button stays enabled, and its
                            // click does nothing then because play is reached through a safe call.
                            val buttonText = album?.playButtonTitle(context).orEmpty()
                            TextButton(
                                text = buttonText,
                                onClick = { album?.play(context) },
                                modifier = Modifier
                                    .divider(true, true, true)
                                    .fillParentMaxWidth(),
                                enabled = true,
                                brush = SolidColor(MaterialTheme.colorScheme.secondaryBackground),
                                shape = rememberVectorPainter(Icons.Filled.PlayArrow),
                            )
                        }
                        // Runs at the end of every composition of this item, after the whole card
                        // has been emitted.
                        onClose()
                    }
                }
            )
        }
    }
}
