/*
 * Wraps the chip content in a Surface coloured by themedColor from gray1 and black, passing
 * selection and callback straight to FilterChipContent.
 */
package app.person

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import app.theme.themedColor
import com.cytavio.kinoriumapp.R

@Composable
fun FilterChip(selected: Boolean, onSelect: (Boolean) -> Unit) {
    Surface(
        color = MaterialTheme.colors.themedColor(R.color.gray1, R.color.black),
        content = FilterChipContent(onSelect, selected)
    )
}
