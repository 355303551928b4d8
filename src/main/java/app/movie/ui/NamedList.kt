/*
 * Shows a list of names in one horizontal row, with a bullet between neighbours. Each name is
 * clickable and turns red while pressed. The list is first copied into a version with null
 * placeholders between the names. The row then draws each null as a separator and each name as a
 * clickable text.
 */
package app.movie.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.textColor
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Named

@Composable
fun NamedList(items: List<Named>, onClick: (item: Named) -> Unit) {
    // Null entries between the names are drawn as bullet separators
    var separatedItems = emptyList<Named?>()
    // For [A, B, C] this yields [A, null, B, null, C]. An empty input gives an empty row, and a
    // single name gets no bullet.
    items.forEachIndexed { index, named ->
        separatedItems = if (index > 0) {
            separatedItems + null + named
        } else {
            separatedItems + named
        }
    }
    LazyRow(
        modifier = Modifier.fillMaxWidth().background(
            color = MaterialTheme.colorScheme.background
        ),
        contentPadding = PaddingValues(horizontal = 2.dp, vertical = 20.dp),
    ) {
        // No key is given, so items are identified by position within separatedItems.
        items(separatedItems) { item ->
            if (item == null) {
                // Separators have no click handler; only the names respond to taps.
                Text(
                    text = " • ",
                    color = MaterialTheme.colorScheme.textColor(),
                    fontSize = 14.sp,
                    letterSpacing = 0.sp,
                )
            } else {
                // Remembered per item slot, so each name tracks its own pressed state.
                val interactionSource = remember { MutableInteractionSource() }
                val isPressed by interactionSource.collectIsPressedAsState()
                Text(
                    text = item.name,
                    fontSize = 14.sp,
                    letterSpacing = 0.sp,
                    color = if (isPressed) {
                        colorResource(R.color.redStatusColor)
                    } else {
                        MaterialTheme.colorScheme.textColor()
                    },
                    modifier = Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onClick(item) }
                    ),
                )
            }
        }
    }
}
