/*
 * Shows text inside a Card padded 8 dp horizontally and 3 dp vertically, with theme-derived
 * default colors that callers may override.
 */
package movielist

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.cytavio.kinoriumapp.R
import app.theme.themedColor

/**
 * Both color defaults are read from resources during composition, and themedColor picks between
 * the two text colors.
 */
@Composable
fun MovieListText(
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = MaterialTheme.colors.themedColor(
        R.color.black60,
        R.color.white60
    ),
    backgroundColor: Color = colorResource(R.color.gray8)
) {
    // RoundedCornerShape gets an Int here, so corners are 2 percent of the card's smaller side,
    // not 2 dp.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(2),
        backgroundColor = backgroundColor,
        content = {
            Text(
                modifier = Modifier.padding(
                    horizontal = 8.dp,
                    vertical = 3.dp
                ),
                text = text,
                color = textColor
            )
        }
    )
}
