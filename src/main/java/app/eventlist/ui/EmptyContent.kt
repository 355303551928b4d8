package app.eventlist.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavController

class EmptyContent(
    val isCompact: Boolean,
    val isLoggedIn: Boolean,
    val paddingStart: Float,
    val paddingTop: Float,
    val paddingEnd: Float,
    val navController: NavController,
) : (LazyListScope) -> Unit {
    /**
     * Adds a single item keyed "empty". It receives the same start, top and end paddings as the
     * error state.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item(
            key = "empty",
            content = composableLambdaInstance(-1085844984, true, EmptyListItem(isCompact, isLoggedIn, paddingStart, paddingTop, paddingEnd, navController)),
        )
    }
}
