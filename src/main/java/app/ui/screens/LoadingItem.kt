/*
 * Returns item content that calls loadingStateWithPadding with the given list scope, the string
 * "userList" and true.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.compose3.loadingStateWithPadding

fun LoadingItem(scope: LazyListScope): @Composable LazyItemScope.() -> Unit = {
    loadingStateWithPadding(
        scope,
        "userList",
        true
    )
}
