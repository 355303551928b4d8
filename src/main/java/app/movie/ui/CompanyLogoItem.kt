/*
 * Returns the item content for a lazy list of production company logos, where each index looks up
 * a company paired with its precomputed display size. The logo is loaded with Coil, faded to half
 * opacity at rest and animated to full opacity while pressed. Under a night UI mode the image URL
 * is rewritten to point at the dark logo path.
 */
package app.movie.ui

import android.content.res.Configuration
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.DpSize
import app.model.ProductionCompany
import app.theme.imagePlaceholder
import coil3.compose.AsyncImage

fun CompanyLogoItem(
    companies: List<Pair<ProductionCompany, DpSize>>,
    onCompanyClick: (ProductionCompany) -> Unit
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val (comp, size) = companies[index]
    comp.image?.let { picture ->
        val interaction = remember { MutableInteractionSource() }
        // The pressed state comes from the same interaction source passed to clickable below, so
        // the fade follows real touches.
        val alpha by animateFloatAsState(if (interaction.collectIsPressedAsState().value) 1f else 0.5f)
        // dark theme uses the dark variant of the company logo
        val url = picture.imageUriString(0, true)?.let { uri ->
            if ((LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                // Every occurrence of the segment is rewritten; a URL without it is used
                // unchanged.
                uri.replace("/company/", "/company/dark/")
            } else {
                uri
            }
        }
        // Because the clickable sets indication to null, no ripple is shown and the alpha change
        // is the only press feedback.
        AsyncImage(
            model = url,
            contentDescription = comp.name,
            modifier = Modifier
                .alpha(alpha)
                .size(size.width, size.height)
                .clickable(
                    interactionSource = interaction,
                    indication = null,
                    onClick = { onCompanyClick.invoke(comp) }
                ),
            placeholder = ColorPainter(MaterialTheme.colorScheme.imagePlaceholder()),
            error = ColorPainter(MaterialTheme.colorScheme.imagePlaceholder())
        )
    }
}
