/*
 * Acts as a function object that, for each chosen item, calls the fragment's handleExcludeSelected
 * with that item and false.
 */
package app.wellador

import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.kinoriumapp.presentation.view.fragments.wellador.ExcludingListFilterFragment

internal class ExcludeFilterItemListener(private val fragment: ExcludingListFilterFragment) :
    (NamedItem) -> Unit {
    override fun invoke(item: NamedItem) {
        fragment.handleExcludeSelected(item, false)
    }
}
