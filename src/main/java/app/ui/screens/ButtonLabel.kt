package app.ui.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.cytavio.kinoriumapp.R

/**
 * The label of OverlayButton.
 */
@Composable
fun ButtonLabel(
    labelRes: Int,
    enabled: Boolean,
) {
    val text = stringResource(labelRes)
    val textStyle: TextStyle = MaterialTheme.typography.titleSmall
    // The colour is white90 when enabled and white50 otherwise; the style is the theme
    // typography's titleSmall.
    Text(
        text,
        color = colorResource(if (enabled) R.color.white90 else R.color.white50),
        style = textStyle
    )
}
