/*
 * Handles the filter menu item. It first posts a filterFragment result asking for animation, then
 * navigates to the filter screen with the entity id, the screen's original filter and the current
 * filter minus its sort. It returns true to mark the click handled.
 */
package app.eventlist

import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.cytavio.kinoriumapp.presentation.view.fragments.eventlist.EventListFragment
import navigation.FilterDestination

/**
 * Нажатие на пункт меню фильтра открывает экран фильтра
 */
class FilterMenuClickListener(
    val fragment: EventListFragment
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.requireActivity().supportFragmentManager
            .setFragmentResult(
                "filterFragment",
                bundleOf("animate" to true)
            )
        fragment.findNavController().navigate(
            FilterDestination(
                fragment.args.entityId,
                fragment.args.filter,
                fragment.viewModel.getFilterWithoutSort()
            )
        )
        return true
    }
}
