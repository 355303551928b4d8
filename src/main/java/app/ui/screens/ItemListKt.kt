/*
 * Shows each string of list as a full-width row with its text and a radio button. Only the row
 * whose index equals selectedIndex is marked. Tapping the row or its button reports that row's
 * index through onItemClick, and the caller decides the new selection.
 */
package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ItemList(
    selectedIndex: Int,
    list: ArrayList<String>,
    onItemClick: (Int) -> Unit
) {
    LazyColumn {
        itemsIndexed(list) { index, name ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemClick(index) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = name, modifier = Modifier.weight(1f))
                RadioButton(selected = index == selectedIndex, onClick = { onItemClick(index) })
            }
        }
    }
}
