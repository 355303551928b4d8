/*
 * Shows a full-width clickable card with a theme-dependent yellow surface color and the given text
 * inside the given padding. Blank text renders nothing.
 */
package app.movie.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import app.theme.themedColor
import com.cytavio.kinoriumapp.R

@Composable
fun YellowCard(
    text: AnnotatedString,
    padding: PaddingValues,
    onClick: () -> Unit
) {
    when {
        // isBlank is true for empty and whitespace-only text, so no empty clickable card is left
        // on screen.
        text.isBlank() -> {}
        else -> {
            // The whole surface, including the padding around the text, responds to clicks.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClick),
                color = MaterialTheme.colorScheme
                    .themedColor(R.color.yellow50, R.color.yellow15),
            ) { Text(text = text, modifier = Modifier.padding(padding)) }
        }
    }
}
