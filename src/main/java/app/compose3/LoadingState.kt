package app.compose3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The loading state of the list that key names, drawn in one of its items: a progress indicator, padded when asked. */
@Composable
fun loadingStateWithPadding(scope: LazyListScope, key: String, withPadding: Boolean) {
    Box(Modifier.fillMaxWidth().padding(if (withPadding) 30.dp else 0.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
