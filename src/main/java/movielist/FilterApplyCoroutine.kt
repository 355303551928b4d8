package movielist

import android.content.Context
import androidx.compose.runtime.MutableState
import app.extension.FilterFactory
import app.viewmodel.FilterViewModel
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.domain.entities.filter.NamedItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class FilterApplyCoroutine(
    private val pendingState: MutableState<Boolean>,
    private val onApply: (Filter) -> Unit,
    private val filterOption: FilterViewModel.FilterOption,
    private val context: Context,
    private val item: NamedItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (pendingState.value) {
            pendingState.value = false
            delay(300L)
        }
        // Throws ClassCastException unless the option is Pieces.
        val pieces =
            (filterOption as FilterViewModel.FilterOption.Pieces).filter.all().map { piece ->
                piece.excludingTag(context, item)
            }
        // Each piece drops the tag of item, and the results are combined into one filter for
        // onApply.
        onApply(FilterFactory.fromPieces(pieces))
    }
}
