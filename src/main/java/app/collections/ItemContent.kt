package app.collections

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import common.ListLoader
import app.compose2.n

// onClick is invoked every time the item is composed
@Composable
internal fun LazyItemScope.ItemContent(onClick: () -> Unit) {
    ListLoader(Modifier.n(15.dp))
    // This runs on each recomposition, so onClick must tolerate repeated calls.
    onClick()
}
