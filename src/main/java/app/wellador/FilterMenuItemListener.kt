/*
 * Ignores which item was clicked, builds a Filter with Filter.forMovieListType from the fragment's
 * list type, login state and context, and sends it to the fragment's view model.
 */
package app.wellador

import android.view.MenuItem

import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.presentation.view.fragments.wellador.WellaDorFragment

import app.extension.forMovieListType

class FilterMenuItemListener(
    val fragment: WellaDorFragment
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(it: MenuItem): Boolean {
        val newFilter = Filter.forMovieListType(
            fragment.navArgs.type,
            fragment.remoteConfig.isLoggedIn(),
            fragment.requireContext()
        )
        fragment.viewModel.updateFilter(newFilter)
        // Returning true tells the menu the click was consumed.
        return true
    }
}
