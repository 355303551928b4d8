/*
 * Serves as the entry composable for the filter list. It draws a full-size LazyColumn whose
 * background themedColor picks from gray1 and black. Rows, selection marks and clicks are
 * delegated to FilterListContent.
 */
package app.filter2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.themedColor
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.kinoriumapp.R

@Composable
fun FilterList(
    model: List<Pair<NamedItem, Boolean>>,
    multiSelect: Boolean,
    onClick: (NamedItem) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .background(MaterialTheme.colors.themedColor(R.color.gray1, R.color.black))
            .fillMaxSize(),
        content = FilterListContent(model, multiSelect, onClick),
    )
}
