/*
 * Draws the filter bar shown above a movie list and handles its Reset. The bar flattens the tags
 * of every filter piece into one section, while FilterChangeHandler reads the current filter from
 * the list's FilterItem entry and reports an all-default copy through onFilterChange.
 */
package movielist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.extension.fromPieces
import app.movielist.renderFilterSection
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.domain.entities.filter.copyAny
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import viewmodels.MovieListViewModel.ListItem

/**
 * The list's filter over its rows: the filter's tags (a tap opens the filter editor through
 * onApply), an arrow (onReset) and Reset (onChange).
 */
@Composable
fun renderFilterBar(filter: Filter, onApply: () -> Unit, onReset: () -> Unit, onChange: () -> Unit) {
    val context = LocalContext.current
    // The button and icon inside have their own click handlers, which take their taps, so only
    // taps elsewhere on the row reach onApply.
    Row(Modifier.fillMaxWidth().clickable(onClick = onApply), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1 gives the tags only the width left after the button and icon, so those trailing
        // controls are not pushed off the row.
        Box(Modifier.weight(1f)) {
            renderFilterSection(filter.all().flatMap { it.tags(context) }, stringResource(R.string.filter_title), null)
        }
        TextButton(onClick = onChange) { Text(stringResource(R.string.filter_reset)) }
        // Clickable comes before padding, so the 8 dp padding is part of the icon's touch area.
        Icon(painterResource(R.drawable.ic_accessory_arrow), null, Modifier.clickable(onClick = onReset).padding(8.dp))
    }
}

/**
 * The bar's Reset: the sort menu closes first, then every piece of the bar's filter goes back to
 * its default.
 */
class FilterChangeHandler(
    private val expandedState: MutableState<Boolean>,
    private val filterState: ListItem,
    private val onFilterChange: (Filter) -> Unit,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            if (expandedState.value) {
                expandedState.value = false
                // When the menu was open, the reset waits 300 ms after closing it; when it was
                // already closed, the reset runs at once with no pause.
                delay(300L)
            }
            // filterState must be a FilterItem, or this cast throws inside the launched coroutine.
            val filter = (filterState as ListItem.FilterItem).data.filter
            onFilterChange(fromPieces(filter.all().map { it.copyAny(selected = it.default) }))
        }
    }
}
