/*
 * Covers the window with a dimmed, clickable Box that sets a top-end close button over a centred
 * picture-and-text column. Both tap targets call the same onClick, so hiding the overlay is up to
 * the caller.
 */
package app.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extension.getStatusBarHeight
import app.ui.loadFontFamily
import com.cytavio.kinoriumapp.R

/**
 * The landscape-trailer tooltip over the whole window: the picture with its text in the middle and
 * a close button under the status bar. A tap anywhere, or on the close button, calls onClick.
 */
@Composable
fun TooltipContent(onClick: () -> Unit) {
    // The background is drawn at the size fillMaxSize gives. Because the clickable covers the full
    // Box, taps on the picture or text also reach onClick.
    Box(
        modifier = Modifier
            .background(colorResource(R.color.black85))
            .fillMaxSize()
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // Converts the status bar height from pixels with the current density, so the close button
        // sits just below the status bar instead of under it.
        val statusBarHeight = with(LocalDensity.current) { getStatusBarHeight(LocalContext.current).toDp() }
        // align(TopEnd) overrides the Box's centre alignment for this child only; the button takes
        // its own taps, which call the same onClick as the Box.
        IconButton(
            onClick = onClick,
            modifier = Modifier.align(Alignment.TopEnd).padding(top = statusBarHeight),
        ) {
            // The icon is drawn white and has no content description.
            Icon(painterResource(R.drawable.ic_close), contentDescription = null, tint = colorResource(R.color.white))
        }
        // Without its own align, the column is centred by the Box and stacks its children from the
        // top at their natural sizes.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painterResource(R.drawable.landscape_trailer_tooltip), contentDescription = null)
            Spacer(Modifier.height(25.dp))
            // White, centred 15sp text under the picture, 25dp below it.
            Text(
                text = stringResource(R.string.intro_page_trailer_text),
                color = colorResource(R.color.white),
                fontSize = 15.sp,
                fontFamily = loadFontFamily(R.font.pt_sans_dl, R.font.pt_sans),
                textAlign = TextAlign.Center,
            )
        }
    }
}
