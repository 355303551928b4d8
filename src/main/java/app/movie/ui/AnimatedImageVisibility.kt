/*
 * Builds AnimatedVisibility content: a share-icon button that passes the captured image Uri to
 * onLoad on each tap.
 */
package app.movie.ui

import android.net.Uri
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

fun animatedImageVisibility(
    onLoad: (Uri) -> Unit,
    imageUri: Uri,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    IconButton(
        onClick = { onLoad(imageUri) },
    ) {
        // The null content description gives the icon no text label of its own.
        Icon(Icons.Filled.Share, contentDescription = null)
    }
}
