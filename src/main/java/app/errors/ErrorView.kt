package app.errors

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.eventlist.ui.ErrorPlaceholder

/**
 * A failed or empty load in the whole area: the server error and a retry (onReload), drawn by
 * ErrorPlaceholder.
 */
@Composable
fun ErrorView(onReload: () -> Unit) {
    ErrorPlaceholder(onReload, Modifier.fillMaxSize())
}
