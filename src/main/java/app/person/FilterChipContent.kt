package app.person

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.cytavio.kinoriumapp.R

/**
 * The filter chip's content: the filmography tab (index 0) and the popular tab (index 1); [selected]
 * marks the popular one. A tab's click reports whether it is the popular tab.
 */
fun FilterChipContent(onSelect: (Boolean) -> Unit, selected: Boolean): @Composable () -> Unit = {
    TabRow(
        selectedTabIndex = if (selected) 1 else 0,
        modifier = Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp),
        backgroundColor = colorResource(R.color.transparent),
        indicator = {},
        divider = {}
    ) {
        listOf(R.string.tab_filmography, R.string.tab_popular).forEachIndexed { index, title ->
            Tab(
                selected = (index == 1) == selected,
                onClick = { onSelect(index == 1) },
                content = TitleTextContent(title, (index == 1) == selected)
            )
        }
    }
}
