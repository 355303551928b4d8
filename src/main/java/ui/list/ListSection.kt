/*
 * Shows titled pages as a tab row over a horizontal pager. One pager state drives both, so swiping
 * and tab clicks stay in step. The tab selection and each title's colour follow the current page,
 * and a tab click scrolls the pager to that tab's page.
 */
package ui.list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.launch

/**
 * Column of a tab row and a pager whose pages come from items: one tab per title, the page of
 * that index below. Tab clicks and the blue highlight are on only with two or more items.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ListSection(items: List<String>, modifier: Modifier = Modifier, content: @Composable PagerScope.(Int) -> Unit) {
    // The page count comes from items, so page i always matches tab i.
    val pagerState = rememberPagerState { items.size }
    val scope = rememberCoroutineScope()
    // With a single item, its tab is still drawn, but clicks do nothing and the title keeps the
    // onSurface colour.
    val isTabMode = items.size > 1
    Column(modifier) {
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            containerColor = MaterialTheme.colorScheme.surface,
            edgePadding = 5.dp,
        ) {
            // The tab index and the page index are the same, so a tab is selected exactly when it
            // equals currentPage.
            items.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { if (isTabMode) scope.launch { pagerState.animateScrollToPage(index) } },
                ) {
                    Text(
                        title,
                        color = if (isTabMode && pagerState.currentPage == index) colorResource(R.color.blueStatusColor) else MaterialTheme.colorScheme.onSurface,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.sp,
                    )
                }
            }
        }
        // content receives the page index and draws that page; items only gives the titles and the
        // page count.
        HorizontalPager(pagerState, Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top, pageContent = { content(it) })
    }
}
