package app.ui.userdirectory

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// List item content that draws nothing
val ItemSpacerLambda: @Composable LazyItemScope.() -> Unit = {}
