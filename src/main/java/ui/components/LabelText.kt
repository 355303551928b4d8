/*
 * Draws a centered, bordered text label that responds to taps only when outlined, using brighter
 * text and border colors in that state.
 */
package ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cytavio.kinoriumapp.R
import app.extension.sideBorders
import app.ui.loadFontFamily

@Composable
fun LabelText(
  text: String,
  outlined: Boolean,
  modifier: Modifier,
  onClick: () -> Unit
) {
  // The outlined flag chooses the text color and also enables the click below, so a non-outlined
  // label both looks dimmer and ignores taps.
  val textColor = colorResource(
    if (outlined) R.color.white90 else R.color.white10
  )
  val pt_sans_narrow = loadFontFamily(R.font.pt_sans_narrow_dl, R.font.pt_sans_narrow)

  // The click handler and borders wrap the caller's modifier. defaultMinSize comes before padding,
  // so the 32dp minimum height includes the 8dp vertical padding.
  Text(
    text = text,
    modifier = modifier
      .clickable(enabled = outlined, onClick = onClick)
      .sideBorders(
        0f,
        colorResource(
          if (outlined) R.color.white20 else R.color.white10
        ),
        true,
        true,
        true,
        true
      )
      .defaultMinSize(minHeight = 32.dp)
      .padding(vertical = 8.dp),
    color = textColor,
    fontSize = 12.sp,
    fontFamily = pt_sans_narrow,
    textAlign = TextAlign.Center
  )
}
