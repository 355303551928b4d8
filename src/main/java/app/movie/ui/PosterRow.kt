/*
 * Lays out production company logos in a horizontal list with a shared row height. Each company's
 * original image size is scaled into a display size before the list is built, then CompanyLogoItem
 * draws each logo at that size and forwards clicks.
 */
package app.movie.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.ProductionCompany
import app.model.widthHeightSize
import app.ui.modifiers.dividers

@Composable
fun PosterRow(
    posters: ArrayList<ProductionCompany>,
    onClick: (ProductionCompany) -> Unit
) {
    val height = 32.dp
    val maxWidth = 96.dp
    val maxRatio = 3f
    // Logos narrower than 3:1 keep a height of 32dp, e.g. 200x100 gives 64x32dp; wider ones are
    // capped at 96dp wide, e.g. 400x100 gives 96x24dp. At exactly 3:1 both rules give 96x32dp.
    val items = posters.map { poster ->
        poster.image
            ?.originalSize
            ?.let { size ->
                if (size.width.toFloat() / size.height < maxRatio) {
                    //normal poster
                    val width = height * size.width / size.height
                    poster to width.widthHeightSize(height)
                } else {
                    //wide poster
                    val adjustedHeight = maxWidth * size.height / size.width
                    poster to maxWidth.widthHeightSize(adjustedHeight)
                }
            }
    }.filterNotNull()

    val horizontalPadding = 20.dp
    val spacerDp = 10.dp
    // Logos sit 20dp apart with 20dp side padding and 10dp above and below.
    LazyRow(
        modifier = Modifier
            .dividers(true)
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        contentPadding = PaddingValues(
            horizontal = horizontalPadding,
            vertical = spacerDp
        ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(horizontalPadding)
    ) {
        // The count comes from the filtered list, so each index handed to CompanyLogoItem is
        // within range.
        items(
            count = items.size,
            itemContent = CompanyLogoItem(
                companies = items,
                onCompanyClick = onClick
            )
        )
    }
}
