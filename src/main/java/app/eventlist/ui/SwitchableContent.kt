/*
 * Untyped three-argument function class whose kind selects what it draws: it composes the status
 * filter section from a user state, the statuses selected in an ExtendedFilter state, and select
 * and dismiss callbacks. The constructor slots and invoke arguments get their real types only by
 * position, so callers must keep the order that EventListContent uses.
 */
package app.eventlist.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import app.model.User
import com.cytavio.domain.entities.Status
import com.cytavio.domain.entities.filter.statusList
import com.cytavio.kinoriumapp.domain.entities.filter.ExtendedFilter

// Kind 0 renders the status filter header.
@OptIn(InternalComposeApi::class)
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
                // These casts depend on slot order; p0, the item scope, is not used.
                val onSelect = first as (Status?) -> Unit
                val onDismiss = second as () -> Unit
                val userState = third as State<User>
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // A null statusList counts as no selection and becomes an empty set, and
                    // converting to a set drops duplicate statuses.
                    val statusList: List<Status>? = (state.value as ExtendedFilter).filter.statusList
                    val content: @Composable () -> Unit = {
                        StatusFilterSection(
                            UserStatusFilterItem(userState.value.id, userState.value.statusCounts(), (statusList ?: emptyList()).toSet()),
                            onSelect,
                            onDismiss,
                        )
                    }
                    (content as (Composer, Int) -> Unit).invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // The other kind, ui-tooling's preview content (ComposableInvoker) that R8 merged into this
            // class, is the library's own: the app draws no previews.
        }
        // Every kind returns Unit, so callers use the result only as a sign of completion.
        return Unit
    }
}
