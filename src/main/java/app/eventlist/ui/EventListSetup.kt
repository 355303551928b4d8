/*
 * Builder handed to eventListItems that adds a LoadingStateItem keyed "eventList" to the lazy
 * list.
 */
package app.eventlist.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.compose3.LoadingStateItem

class EventListSetup : (LazyListScope, Boolean) -> Unit {
    override fun invoke(scope: LazyListScope, isRefreshing: Boolean) {
        scope.LoadingStateItem("eventList", false)
    }
}
