/*
 * Lists the statuses of a hide-status filter piece as chips, each checked when that status is
 * already selected, and toggles the status the user clicks. The new selection goes back as a
 * fragment result under the listener id, along with the unchanged original filter, and then the
 * screen pops itself. Nothing is sent when the status or the piece cannot be found.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.wellador

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cytavio.domain.entities.Status
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.domain.entities.filter.copyAny
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.filter.HideStatusFilter
import filterui.FilterChipsScreen
import app.model.fromLocalizedText
import app.model.getLabelRes
import app.wellador.HideStatusFilterFragmentArgs
import app.extension.capitalizeFirst

class HideStatusFilterFragment : FilterChipsScreen() {

    val args by navArgs<HideStatusFilterFragmentArgs>()

    override val isChecked: Boolean
        get() = false

    override val items: List<Pair<NamedItem, Boolean>>
        get() {
            val selectableFilter = (args.filter.getAny(args.filterKey) as? HideStatusFilter)
            // Each chip uses the status ordinal as its id and the localized, capitalized label as
            // its name.
            val sortItems = selectableFilter?.available?.map { status ->
                val namedItem = NamedItem(
                    id = status.ordinal.toString(),
                    name = requireContext().getString(status.getLabelRes()).capitalizeFirst(requireContext()),
                    isEnabled = true
                )
                namedItem to selectableFilter.selected.contains(status)
            }

            return sortItems.orEmpty()
        }

    override val title: String
        get() {
            return requireContext().getString(R.string.filter_hide_multiple_status)
        }

    override fun onItemClick(item: NamedItem) {
        // The status is recovered from the chip's displayed name, not its id; if no status
        // matches, the click does nothing.
        val clickedStatus = Status.fromLocalizedText(requireContext(), item.name)
        if (clickedStatus != null) {
            val selectableFilter = (args.filter.deepCopy().getAny(args.filterKey) as? HideStatusFilter)
            if (selectableFilter != null) {
                requireActivity().supportFragmentManager.setFragmentResult(
                    args.listenerId,
                    bundleOf(
                        "originalFilter" to args.filter,
                        "newFilterPiece" to selectableFilter.copyAny(
                            selected = if (selectableFilter.selected.contains(clickedStatus)) {
                                // Removing a selected status: both branches drop it, and the
                                // result is an empty set when it was the only one.
                                if (selectableFilter.selected.size > 1) {
                                    LinkedHashSet(selectableFilter.selected.filter { status ->
                                        status != clickedStatus
                                    })
                                } else {
                                    LinkedHashSet<Status>()
                                }
                            } else {
                                // Adding appends the status after the current selection, so {X}
                                // plus a click on Y gives X, Y.
                                LinkedHashSet(selectableFilter.selected.plus(clickedStatus))
                            }
                        )
                    )
                )

                // The screen pops only after the result is posted, and only when the piece was
                // found.
                findNavController().popBackStack()
            }
        }
    }
}
