package app.ui.toolbar

import android.graphics.drawable.Drawable
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext

/**
 * Shows icon in the activity's toolbar while the calling page is on screen; leaving the page
 * takes it away again.
 */
@Composable
fun ToolbarIcon(icon: Drawable?) {
    val actionBar = (LocalContext.current as? AppCompatActivity)?.supportActionBar
    DisposableEffect(actionBar, icon) {
        actionBar?.setLogo(icon)
        onDispose { actionBar?.setLogo(null) }
    }
}
