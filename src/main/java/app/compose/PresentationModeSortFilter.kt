/*
 * Draws a 50 dp header row with an optional sort-type picker, an optional sort-direction button
 * and a presentation-mode selector. Each click launches a job in one remembered scope. Each job
 * first closes the shared sortTypesExpanded state, so an open list collapses before the caller's
 * callback runs. The sort controls appear only when a current sort type is given.
 */
package app.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.SortToggleJob
import app.compose.SortTypeClickJob
import app.compose.PresentationModeClickJob
import app.extension.hairlineBorder
import app.model.getTitleRes
import app.compose2.DialogHelper
import com.cytavio.domain.entities.PresentationMode
import com.cytavio.domain.entities.SortType
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun PresentationModeSortFilter(
    sortTypes: List<SortType>,
    currentSortType: SortType?,
    sortTypesExpanded: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    isDescending: Boolean? = null,
    availablePresentationModes: List<PresentationMode>,
    selectedPresentationMode: PresentationMode,
    onPresentationModeClick: (PresentationMode) -> Unit,
    onSortTypeClick: ((SortType) -> Unit)?,
    onOpen: (() -> Unit)? = null
) {
    // One scope is shared by all click handlers, and the jobs it launches are cancelled once this
    // composable leaves the composition.
    val scope = rememberCoroutineScope()
    val rowModifier = modifier
        .background(MaterialTheme.colorScheme.background, RectangleShape)
        .height(50.dp)
        .hairlineBorder(bottom = true)

    Row(
        modifier = rowModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (currentSortType != null) {
            // indexOf returns -1 when currentSortType is not in sortTypes, and that value is
            // passed on unchanged.
            val selectedIndex = sortTypes.indexOf(currentSortType)
            // weight(1f) lets the picker take whatever width the fixed-size button and selector
            // leave.
            SortTypeClickRow(
                list = sortTypes,
                indexOf = selectedIndex,
                sortTypesExpanded = sortTypesExpanded,
                scope = scope,
                onSortTypeClick = onSortTypeClick,
                modifier = Modifier.fillMaxHeight().weight(1f).hairlineBorder(end = true)
            )
            // A null isDescending hides the direction button. True turns the arrow 180 degrees and
            // false leaves it upright.
            if (isDescending != null) {
                // This square tap target takes its size from the row height. A tap collapses the
                // list, then calls onOpen if it is non-null.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .aspectRatio(1f)
                        .clickable { scope.launch { SortToggleJob(sortTypesExpanded, onOpen) } }
                        .hairlineBorder(end = true),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.sort_direction),
                        contentDescription = null,
                        modifier = Modifier.rotate(if (isDescending) 180f else 0f)
                    )
                }
            }
        }
        // The selector is shown even without a sort type, and a mode tap runs
        // PresentationModeClickJob in the shared scope.
        PresentationModeSelector(
            availablePresentationModes,
            selectedPresentationMode,
            { mode -> scope.launch { PresentationModeClickJob(sortTypesExpanded, onPresentationModeClick, mode) } },
            Modifier.fillMaxHeight()
        )


    }
}


/**
 * Each sort type maps to its localized title in list order, so a picked index points back into the
 * same list.
 */
@Composable
private fun SortTypeClickRow(
    list: List<SortType>,
    indexOf: Int,
    sortTypesExpanded: MutableState<Boolean>,
    scope: CoroutineScope,
    onSortTypeClick: ((SortType) -> Unit)?,
    modifier: Modifier
) {
    // SortTypeClickJob looks up the returned index in list, so index 2 selects list[2].
    DialogHelper.show(
        names = list.map { stringResource(it.getTitleRes()) },
        selectedIndex = indexOf,
        sortTypesExpanded = sortTypesExpanded,
        onSelectedIndexClick = { scope.launch { SortTypeClickJob(sortTypesExpanded, onSortTypeClick, list, it) } },
        modifier = modifier
    )
}
