package common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The gap between two groups of settings rows; the caller's modifier gives its height.
 */
@Composable
fun SectionSpacer(modifier: Modifier) {
    Spacer(modifier.fillMaxWidth())
}
