/*
 * Wraps the tab-row indicator as a callable object; invoking it with the tab positions draws a
 * secondary indicator placed by pagerTabIndicator from the held pager state.
 */
package app.collections

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import app.extension.pagerTabIndicator

class CollectionPagerItem(val coroutineContext: PagerState) {
    @Composable
    operator fun invoke(p1: List<TabPosition>) {
        TabRowDefaults.SecondaryIndicator(
            pagerTabIndicator(
                coroutineContext,
                p1
            )
        )
    }
}
