/*
 * Suspends while the requester brings the given rectangle, in its own coordinates, into view.
 */
package app.rating

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.geometry.Rect

suspend fun rateScreenCoroutine(
        viewState: BringIntoViewRequester,
        listState: Rect,
) {
    viewState.bringIntoView(listState)
}
