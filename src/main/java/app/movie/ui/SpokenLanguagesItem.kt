/*
 * Renders the spoken-languages row of a lazy list. It is a full-width column on the theme
 * background, with a divider and padding, holding a small label above the movie's spoken
 * languages. When composition may be skipped, skipToGroupEnd keeps the previous content instead.
 */
package app.movie.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Movie
import app.theme.ThemeColors
import app.extension.divider

@OptIn(InternalComposeApi::class)
class SpokenLanguagesItem(private val movieState: State<Movie>) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, flags: Int) {
        if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
            // Background and width come before padding in the chain, so the colour also fills the
            // padded area.
            val content: @Composable () -> Unit = {
                val backgroundColor = MaterialTheme.colorScheme.background
                val columnModifier: Modifier = Modifier
                    .background(backgroundColor, RectangleShape)
                    .fillMaxWidth(1.0f)
                    .divider(true)
                    .padding(20.dp, 15.dp)

                // Column with the label and the language list
                Column(columnModifier, Arrangement.Top, Alignment.Start) {
                    // The label is drawn smaller, in the theme's label colour, so the language
                    // text below stands out.
                    val stringResource2 = stringResource(R.string.label_spoken_language)
                    val labelSize = 12.sp
                    Text(
                        stringResource2, color = ThemeColors.labelColor(MaterialTheme.colorScheme),
                        fontSize = labelSize
                    )
                    // Reading movieState.value inside the composable means a new movie value
                    // redraws this text.
                    Text(
                        movieState.value.spokenLanguages, Modifier.padding(top = 2.dp),
                        fontSize = 15.sp
                    )
                }
            }
            // A composable lambda runs as a function of the composer and the changed flags.
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
        } else {
            // Skipping keeps the column emitted last time unchanged.
            composer.skipToGroupEnd()
        }
    }
}
