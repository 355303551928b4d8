package app.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/** One item of a lazy list that stands for the list's state (loading, nothing found) under its key. */
fun LazyListScope.stateItem(key: Any, content: @Composable LazyItemScope.() -> Unit) = item(key = key, content = content)
