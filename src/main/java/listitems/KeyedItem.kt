package listitems

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/** One item of the list under [key], so it keeps its identity across recompositions. */
fun LazyListScope.keyedItem(key: Any, content: @Composable LazyItemScope.() -> Unit) = item(key = key, content = content)
