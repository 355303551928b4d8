package app.compose2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Holds a composable selector for list headers: the current choice as one ellipsized line, with a
 * dropdown of all choices anchored to it. The open state lives in a MutableState owned by the
 * caller, which both reads and clears it.
 */
object DialogHelper {

    /**
     * A choice among [names] in a list header: the selected name; a tap opens (or closes) the list of
     * names, kept open in [sortTypesExpanded]. Tapping a name reports its index; the caller closes the
     * list.
     */
    @Composable
    fun show(
        names: List<String>,
        selectedIndex: Int,
        sortTypesExpanded: MutableState<Boolean>,
        onSelectedIndexClick: (Int) -> Unit,
        modifier: Modifier,
    ) {
        Box(
            modifier = modifier.clickable { sortTypesExpanded.value = !sortTypesExpanded.value },
            contentAlignment = Alignment.CenterStart,
        ) {
            // An index outside names shows no text instead of throwing; for example, selectedIndex
            // -1 with three names draws nothing here.
            Text(
                names.getOrElse(selectedIndex) { "" },
                modifier = Modifier.padding(horizontal = 15.dp),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 15.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // A tap outside clears the same flag that the header tap toggles, so both paths share
            // one open state.
            DropdownMenu(
                expanded = sortTypesExpanded.value,
                onDismissRequest = { sortTypesExpanded.value = false },
            ) {
                // Reported indices are positions in names, the same indexing that selectedIndex
                // uses.
                names.forEachIndexed { index, name ->
                    DropdownMenuItem(text = { Text(name) }, onClick = { onSelectedIndexClick(index) })
                }
            }
        }
    }
}
