/*
 * Adapts a row's click into onClick with the row's NamedItem, dropping the selection flag.
 */
package app.filter2

import com.cytavio.domain.entities.filter.NamedItem

internal class FilterItemClick(
    private val onClick: (NamedItem) -> Unit,
    private val item: Pair<NamedItem, Boolean>,
) : () -> Unit {
    override fun invoke() {
        onClick(item.first)
    }
}
