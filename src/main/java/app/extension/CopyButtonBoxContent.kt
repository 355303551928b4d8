/*
 * Supplies a copy button's label as ready-made Box content: centered 16sp text taken from string
 * resources.
 */
package app.extension

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cytavio.kinoriumapp.R

/**
 * Typed as a BoxScope extension lambda so it can be passed straight in as a Box's content
 * parameter.
 */
val CopyButtonBoxContent: @Composable BoxScope.() -> Unit = {
    Text(
        text = stringResource(R.string.browser_button_copy),
        modifier = Modifier.padding(horizontal = 15.dp),
        fontSize = 16.sp,
        textAlign = TextAlign.Center
    )
}
