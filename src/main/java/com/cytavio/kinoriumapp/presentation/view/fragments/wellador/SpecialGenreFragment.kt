/*
 * Lets the user toggle one special-genre keyword and returns the changed filter piece to the
 * screen that opened it. items reads the SpecialGenreFilter stored under args.filterKey in
 * args.filter and pairs each shown item with its selected state. onItemClick builds a toggled copy
 * of that piece, posts it as a fragment result under args.listenerId and pops back, so each click
 * closes the screen.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.wellador

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.domain.entities.filter.SpecialGenreFilter
import com.cytavio.domain.entities.filter.copyAny
import com.cytavio.kinoriumapp.R
import app.wellador.SpecialGenreFragmentArgs
import filterui.FilterChipsScreen

/**
 *  Фрагмент для выбора особого жанра.
 *  Похож на [VodFilterFragment], поэтому при добавлении нового/изменении действующих следует вносить изменения и сюда.
 */
class SpecialGenreFragment : FilterChipsScreen() {
    val args by navArgs<SpecialGenreFragmentArgs>()

    override val isChecked get() = false

    /**
     * Empty if the piece under filterKey is missing or is not a SpecialGenreFilter. Selection is
     * matched by id, and the selected instance replaces the available one. For example, available
     * A (enabled), B and C (disabled) with selected {C} gives [(A, false), (C, true)].
     */
    override val items: List<Pair<NamedItem, Boolean>> get() {
        val specialGenreFilter =
            args.filter.getAny(args.filterKey) as? SpecialGenreFilter
                ?: return emptyList()
        // disabled items stay visible while they are selected
        return specialGenreFilter.available.filter { item ->
            item.isEnabled || item.id in specialGenreFilter.selected.map { it.id }
        }.map { item -> (specialGenreFilter.selected.find { it.id == item.id } ?: item) to (item.id in specialGenreFilter.selected.map { it.id }) }
    }

    override val title get() = requireContext().getString(R.string.filter_genre_keywords)

    override fun onItemClick(item: NamedItem) {
        val specialGenreFilter =
            args.filter.deepCopy()
                .getAny(args.filterKey) as? SpecialGenreFilter ?: return
        // Toggle by id: with selected {A, B}, clicking B gives {A} and clicking C gives {A, B, C}.
        val pieceNotMultipleFilter = specialGenreFilter.copyAny(
            if (item.id in specialGenreFilter.selected.map { it.id }) {
                specialGenreFilter.selected.filter { it.id != item.id }.toMutableSet()
            } else {
                specialGenreFilter.selected.plus(item).toMutableSet()
            }
        )

        // The bundle carries args.filter itself as originalFilter, while the piece above was read
        // from its deepCopy.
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
