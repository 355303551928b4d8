package app.collections

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import app.compose3.ProgressIndicator

// onClick is invoked every time the item is composed
@Composable
internal fun LazyItemScope.ItemContent(onClick: () -> Unit) {
    ProgressIndicator(Modifier.padding(15.dp))
    // This runs on each recomposition, so onClick must tolerate repeated calls.
    onClick()
}
