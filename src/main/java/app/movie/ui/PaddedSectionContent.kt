/*
 * Draws an empty full-width strip of the given height, filled with the theme background color, for
 * use as a spacer item in a lazy list. The color is read from MaterialTheme during composition, so
 * it follows theme changes.
 */
package app.movie.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp

internal class PaddedSectionContent(
    private val padding: Dp
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Spacer(
            modifier = Modifier
                .height(padding)
                .fillMaxWidth()
                .background(
                    MaterialTheme.colorScheme
                        .background,
                    RectangleShape
                )
        )
    }
}
