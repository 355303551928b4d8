package app.eventlist.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavController

class ErrorContent(
    val maxWidth: Float,
    val minWidth: Float,
    val spacing: Float,
    val isLoggedIn: Boolean,
    val navController: NavController,
) : (LazyListScope, Throwable) -> Unit {
    /**
     * Adds a single item keyed "error" for the throwable. It receives the list's start, top and
     * end paddings in that order.
     */
    override fun invoke(scope: LazyListScope, error: Throwable) {
        scope.item(
            key = "error",
            content = composableLambdaInstance(-586261379, true, ListErrorEmptyState(error, maxWidth, minWidth, spacing, isLoggedIn, navController)),
        )
    }
}
