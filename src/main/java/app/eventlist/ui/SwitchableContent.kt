package app.eventlist.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.ComposableInvoker
import app.model.User
import com.cytavio.domain.entities.Status
import com.cytavio.domain.entities.filter.statusList
import com.cytavio.kinoriumapp.domain.entities.filter.ExtendedFilter

// Shared by two lambdas: kind 0 renders the status filter header, any other kind renders a preview box.
class SwitchableContent(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val state: State<*>,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // These casts assume kind 0 was built with a selection callback, a dismiss
                // callback and a MutableState<User>. Any other types throw on the first
                // composition.
                val onSelect = first as (Any?) -> Unit
                val onDismiss = second as () -> Unit
                val userState = third as MutableState<User>
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // A filter without a status list is treated as an empty selection.
                    val statusList: List<Status>? = (state.value as ExtendedFilter).filter.statusList
                    StatusFilterSection.render(
                        StatusCounts(userState.value.id, userState.value.summary(), kn.t_2.w0(statusList ?: emptyList())),
                        onSelect,
                        onDismiss,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Here first and second name a class and a method, third holds the parameter
                // array, and state is the index into that array. An index outside the array
                // throws.
                val className = first as String
                val methodName = second as String
                val previewParameters = third as Array<Any?>
                val index = state as MutableIntState
                val padding = p0 as PaddingValues
                val composer = p1 as Composer
                var dirty = p2 as Int
                // If the caller gave no flags for padding, padding is compared now: 4 marks it
                // changed, 2 marks it the same.
                if (dirty and 6 == 0) {
                    dirty = dirty or if (composer.changed(padding)) 4 else 2
                }
                // The mask 0x13 also covers padding, so a new padding forces the body to run
                // again.
                if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                    Box(Modifier.padding(padding)) {
                        ComposableInvoker.invokeComposable(className, methodName, composer, previewParameters[index.intValue])
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
