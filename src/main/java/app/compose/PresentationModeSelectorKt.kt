/*
 * Draws a row with one icon per available presentation mode, tints the selected one and reports
 * taps through onClick.
 */
package app.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import app.theme.inactiveIcon
import com.cytavio.domain.entities.PresentationMode
import com.cytavio.kinoriumapp.R

@Composable
fun PresentationModeSelector(
    availablePresentationModes: List<PresentationMode>,
    selectedPresentationMode: PresentationMode,
    onClick: (PresentationMode) -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier
    ) {
        // Icons follow the list's order. An empty list gives an empty row, and a duplicate mode
        // gives a duplicate icon.
        for (presentationMode in availablePresentationModes) {
            // With fill set to false, the weight lets each box take at most an equal share of the
            // row without stretching to it. The whole box, at full row height, is the tap target.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f, fill = false)
                    .clickable { onClick(presentationMode) },
                contentAlignment = Alignment.Center
            ) {
                // This when is used as an expression with no else branch, so it must cover every
                // PresentationMode. A new mode will not compile until it has an icon here.
                val iconId = when (presentationMode) {
                    PresentationMode.EVENT -> R.drawable.status_presentational_format
                    PresentationMode.LIST -> R.drawable.list_presentational_format
                    PresentationMode.POSTER -> R.drawable.poster_presentational_format
                }

                // The selected mode is highlighted
                val tint = if (presentationMode == selectedPresentationMode) {
                    colorResource(R.color.blueStatusColor)
                } else {
                    MaterialTheme.colorScheme.inactiveIcon
                }
                // The null contentDescription leaves these icons unlabelled for accessibility
                // services.
                Image(
                    painter = painterResource(iconId),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(tint)
                )
            }
        }
    }
}
