/*
 * Lets the user pick content platforms. It lists the VodFilter found under args.filterKey and, on
 * a click, sends a toggled copy back to the caller and closes. Both getters read args each time,
 * so the list reflects the filter passed when the screen was opened.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.wellador

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.domain.entities.filter.VodFilter
import com.cytavio.domain.entities.filter.copyAny
import com.cytavio.kinoriumapp.R
import app.wellador.VodFilterFragmentArgs
import filterui.FilterChipsScreen

/**
 *  Фрагмент для выбора площадки контента.
 *  Похож на [SpecialGenreFragment], поэтому при добавлении нового/изменении действующих следует вносить изменения и сюда.
 */
class VodFilterFragment : FilterChipsScreen() {
    val args by navArgs<VodFilterFragmentArgs>()

    override val isChecked get() = false

    /**
     * Shows enabled items plus any selected ones. Each pair holds the selected instance when its
     * id is selected, else the available item, together with its selection flag. A missing or
     * non-VodFilter piece gives an empty list.
     */
    override val items: List<Pair<NamedItem, Boolean>> get() {
        val filter = args.filter.getAny(args.filterKey) as? VodFilter
        // disabled items stay visible while they are selected
        return filter?.available?.filter { it.isEnabled || it.id in filter.selected.map { s -> s.id } }
            ?.map { item ->
                (filter.selected.find { it.id == item.id } ?: item) to
                        (item.id in filter.selected.map { it.id })
            } ?: emptyList()
    }

    override val title get() = requireContext().getString(R.string.filter_vod)

    override fun onItemClick(item: NamedItem) {
        val vodFilter = args.filter.deepCopy()
            .getAny(args.filterKey) as? VodFilter ?: return

        val pieceNotMultipleFilter = vodFilter.copyAny(
            if (item.id in vodFilter.selected.map { it.id }) {
                vodFilter.selected.filter { it.id != item.id }.toMutableSet()
            } else {
                vodFilter.selected.plus(item).toMutableSet()
            }
        )

        // The listener registered under args.listenerId gets the untouched args.filter as
        // originalFilter and the toggled piece as newFilterPiece. That piece was read from a
        // deepCopy of args.filter.
        requireActivity().supportFragmentManager.setFragmentResult(
            args.listenerId,
            bundleOf(
                "originalFilter" to args.filter,
                "newFilterPiece" to pieceNotMultipleFilter
            )
        )

        findNavController().popBackStack()
    }
}
