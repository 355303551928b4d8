package app.movie.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.model.CriticReview

/**
 * The critics' reviews as a horizontal pager of review cards (CriticPageContent), one page per
 * review; the page count follows the paged items.
 */
@Composable
fun CriticReviewsList(reviews: LazyPagingItems<CriticReview>) {
    val context = LocalContext.current
    val pagerState = rememberPagerState { reviews.itemCount }
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.padding(bottom = 20.dp),
        contentPadding = PaddingValues(horizontal = 20.dp),
        pageSpacing = 10.dp,
        pageContent = { page -> CriticPageContent(reviews, context)(this, page) },
    )
}
