/*
 * Provides gradient-backed Compose text buttons. TextButtonWithDefaults resolves white content and
 * outline colors and a theme gradient, then passes them to the TextButton overload. That overload
 * paints the brush as a background modifier behind a Material TextButton whose own background is
 * transparent when enabled and when disabled. This keeps the gradient visible in both states. The
 * overload also shows an optional tinted leading icon before the label.
 */
package ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cytavio.kinoriumapp.R
import app.theme.gradientEnd
import app.theme.gradientStart

/**
 * Builds a two-stop linear gradient from the theme's gradientStart to gradientEnd, and forwards it
 * with the resolved colors to the overload below. Outlined defaults to true.
 */
@Composable
fun TextButtonWithDefaults(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  outlined: Boolean = true
) {
  val contentColor = colorResource(R.color.white90)
  val outlineColor = colorResource(R.color.white50)
  val colors = MaterialTheme.colors
  val buttonGradient = Brush.linearGradient(
    listOf(
      colors.gradientStart,
      colors.gradientEnd
    )
  )

  TextButton(
    text = text,
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    outlined = outlined,
    contentColor = contentColor,
    outlineColor = outlineColor,
    brush = buttonGradient
  )
}

/**
 * Overload that takes explicit colors and a brush. Despite its name, the shape parameter is an
 * optional icon painter drawn before the text.
 */
@Composable
fun TextButton(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier,
  enabled: Boolean,
  outlined: Boolean = true,
  contentColor: Color = MaterialTheme.colors.onSurface,
  outlineColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.5f),
  brush: Brush,
  shape: Painter? = null
) {
  // The brush background is applied before the caller's modifier, so it is the outermost layer.
  // Outlined buttons get corners rounded by 2 percent, and the others stay square. Zero elevation
  // in every state keeps the button flat, with no shadow.
  TextButton(
    onClick = onClick,
    modifier = Modifier
      .background(brush, if (outlined) RoundedCornerShape(2) else RectangleShape)
      .then(modifier),
    enabled = enabled,
    elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
    shape = MaterialTheme.shapes.small,
    colors = ButtonDefaults.buttonColors(
      backgroundColor = colorResource(R.color.transparent),
      contentColor = contentColor,
      disabledBackgroundColor = colorResource(R.color.transparent),
      disabledContentColor = outlineColor
    ),
    contentPadding = PaddingValues(15.dp)
  ) {
    // Optional leading icon, tinted with the content color
    if (shape != null) {
      Image(
        painter = shape,
        contentDescription = null,
        colorFilter = ColorFilter.tint(contentColor)
      )
      // The spacer is added only after an icon, so a text-only button starts with no leading gap.
      Spacer(Modifier.width(5.dp))
    }
    Text(
      text = text,
      color = contentColor,
      fontSize = 16.sp,
      fontWeight = FontWeight.Medium,
      letterSpacing = 0.sp,
      textAlign = TextAlign.Center
    )
  }
}
