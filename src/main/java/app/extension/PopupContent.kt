package app.extension

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Puts the text on the clipboard as plain text. */
fun String.ClipboardAction(context: Context) {
    context.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText(this, this))
}

/**
 * The popup's button, [offsetY] high, on a rounded background: a click runs [content] and then
 * closes the popup after a short delay.
 */
@Composable
fun ScreenContent(content: () -> Unit, coroutineScope: CoroutineScope, isVisible: MutableState<Boolean>, offsetY: Dp) {
    val onClick = remember(content, coroutineScope, isVisible) {
        {
            content()
            coroutineScope.launch { resetVisibleCoroutine(isVisible) }
            Unit
        }
    }
    Box(
        Modifier.clickable(onClick = onClick)
            .background(MaterialTheme.colors.background, RoundedCornerShape(2.dp))
            .height(offsetY),
        contentAlignment = Alignment.Center,
        content = CopyButtonBoxContent
    )
}
