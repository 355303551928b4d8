package app.ui.screens

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.cytavio.kinoriumapp.R

@Composable
fun ButtonLabel(
    labelRes: Int,
    enabled: Boolean,
) {
            val text = stringResource(labelRes)
            val textStyle = MaterialTheme.typography.body1
            // The colour is white90 when enabled and white50 otherwise; the style comes from the
            // ad_2 read through bd_2.b.
            Text(
                text,
                color = colorResource(if (enabled) R.color.white90 else R.color.white50),
                style = textStyle
            )
}
