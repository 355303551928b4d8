/*
 * A fixed-size Material button with no elevation, showing a label built from a string resource and
 * the enabled flag. When enabled it has a translucent dark fill and no border. When disabled it
 * turns transparent with a thin light outline.
 */
package app.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.cytavio.kinoriumapp.R
import androidx.compose.material3.TextFieldDefaults

@Composable
fun OverlayButton(
    onClick: () -> Unit,
    enabled: Boolean,
    labelRes: Int
) {
    Button(
        onClick = onClick,
        modifier = Modifier.width(TextFieldDefaults.MinWidth).height(44.dp),
        enabled = enabled,
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
        // Only the disabled state gets an outline
        border = if (enabled) null else BorderStroke(1.dp, colorResource(R.color.white20)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.blackBackground30),
            disabledBackgroundColor = colorResource(R.color.transparent)
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        ButtonLabel(labelRes, enabled)
    }
}
