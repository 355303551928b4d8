package app.collections

import androidx.compose.foundation.pager.PagerState
import m0.y0_2

/**
 * This is a suspend function, so callers such as the tab clicks must launch it from a coroutine.
 */
suspend fun ScrollToPageEffect(pagerState: PagerState, currentPage: Int) {
    y0_2.g(
        pagerState,
        currentPage
    )
}
