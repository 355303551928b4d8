package ui.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.extension.hairlineBorder
import app.theme.textColor
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.launch

/**
 * A column of a tab row over a pager: one tab titled by each item and one page of [content] for
 * it. With two or more items a tab tap turns the pager to its page and the current tab's title is
 * blue; with one item the tab is inert.
 */
@Composable
fun ListSection(items: List<String>, modifier: Modifier = Modifier, content: @Composable (Int) -> Unit) {
    val pagerState = rememberPagerState { items.size }
    val scope = rememberCoroutineScope()
    val isTabMode = items.size > 1
    val background = MaterialTheme.colorScheme.background
    val blue = colorResource(R.color.blueStatusColor)
    Column(Modifier.background(background, RectangleShape).hairlineBorder(top = true).then(modifier)) {
        TabRow(pagerState.currentPage, containerColor = background, contentColor = blue, indicator = {}, divider = {}) {
            items.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { if (isTabMode) scope.launch { pagerState.animateScrollToPage(index) } },
                    text = {
                        Text(
                            title,
                            color = if (isTabMode && pagerState.currentPage == index) blue else MaterialTheme.colorScheme.textColor(),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 0.sp,
                        )
                    },
                )
            }
        }
        HorizontalPager(pagerState, Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) { page -> content(page) }
    }
}
