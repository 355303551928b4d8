package app.ui.userdirectory

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// List item content that draws nothing
val ItemPlaceholderLambda: @Composable LazyItemScope.() -> Unit = {}
