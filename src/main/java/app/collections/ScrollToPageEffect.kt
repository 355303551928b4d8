/*
 * Animates the pager to the given page and suspends until it finishes, so it must be called from a
 * coroutine.
 */
package app.collections

import androidx.compose.foundation.pager.PagerState

suspend fun ScrollToPageEffect(pagerState: PagerState, currentPage: Int) {
    pagerState.animateScrollToPage(currentPage)
}
