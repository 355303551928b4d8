/*
 * Shows one piece of a filter, chosen by the navigation argument's key, as a list of chips and
 * sends the user's choice back to the caller. The items getter builds chips from either the genre
 * piece or the sort piece. onItemClick computes a new selection on a deep copy of the filter.
 * applyFilterPiece then posts that selection as a fragment result under the listener id, and the
 * screen pops itself. Sort chips carry the enum ordinal as their id, and onItemClick matches that
 * id back to a sort type.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.wellador

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.SortType
import com.cytavio.domain.entities.filter.ExcludingNameFilter
import com.cytavio.domain.entities.filter.FilterPiece
import com.cytavio.domain.entities.filter.GenreFilter
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.domain.entities.filter.copyAny
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.filter.SortFilter
import filterui.FilterChipsScreen
import app.model.getTitleRes
import app.wellador.GenreSortFragmentArgs

class GenreSortFragment : FilterChipsScreen() {

    val args by navArgs<GenreSortFragmentArgs>()

    override val isChecked: Boolean
        get() = args.filterKey == RequestKey.GENRE

    override val items: List<Pair<NamedItem, Boolean>>
        get() {
            // Genre case: a first chip with an empty id stands for all genres and is checked while
            // the piece is default; the other chips are checked by matching ids against the
            // selection.
            val anyOrNull = args.filter.getAny(args.filterKey)
            (anyOrNull as? ExcludingNameFilter)?.let { genreFilter ->
                val allGenres = NamedItem(
                    id = "",
                    name = requireContext().getString(R.string.checklist_genre_label_all_genres),
                    isEnabled = true
                )
                val allGenresItem = listOf(allGenres to genreFilter.isDefault())
                val availableItems = genreFilter.enabledAvailable(requireContext())
                val genreItems = availableItems.map { item ->
                    item to genreFilter.selected.map(NamedItem::id).contains(item.id)
                }

                return allGenresItem + genreItems
            }

            // Sort case; a piece that is neither genre nor sort yields an empty list.
            val sortFilter = (args.filter.getAny(args.filterKey) as? SortFilter)
            val sortItems = sortFilter?.available?.map { type ->
                val namedItem = NamedItem(
                    id = type.ordinal.toString(),
                    name = requireContext().getString(type.getTitleRes()),
                    isEnabled = true
                )
                // Only a selection holding exactly one type checks a chip, so an empty or larger
                // selection leaves every sort chip unchecked.
                namedItem to (sortFilter.selected.singleOrNull() == type)
            }

            return sortItems.orEmpty()
        }
    override val title: String
        get() {
            return when(args.filterKey) {
                RequestKey.GENRE -> requireContext().getString(R.string.filter_genre)
                RequestKey.SORT -> requireContext().getString(R.string.today_sort)
                else -> ""
            }
        }

    override fun onItemClick(item: NamedItem) {
        // Editing a copy keeps args.filter unchanged, since it is sent back as the original.
        val anyOrNull = args.filter.deepCopy().getAny(args.filterKey)
        if (args.filterKey == RequestKey.SORT) {
            // Reverses the id mapping from items: a chip with id "2" selects the available type
            // whose ordinal is 2; an id with no match sends nothing and leaves the screen open.
            val sortSelected = anyOrNull?.available
                ?.firstOrNull {  type ->
                    (type as? SortType)?.ordinal
                        .toString() == item.id
                } as? SortType

            if (sortSelected != null) {
                applyFilterPiece(anyOrNull.copyAny(LinkedHashSet(listOf(sortSelected))))
                findNavController().popBackStack()
            }
        } else {
            if (args.filterKey == RequestKey.GENRE) {
                (anyOrNull as? GenreFilter)?.let { genreFilter ->
                    val availableItems = genreFilter.enabledAvailable(requireContext())
                    val isGenreDefault = genreFilter.isDefault()
                    // The empty id belongs to the all-genres chip and clears the selection.
                    val newSet: Set<NamedItem> = if (item.id.isEmpty()) {
                        LinkedHashSet()
                    } else {
                        val selected = genreFilter.selected

                        // Deselecting one of several genres: if the piece is not default, the
                        // other selected genres remain, so {A, B} and a click on A gives {B}; if
                        // it is default, only the clicked genre is kept.
                        if (genreFilter.selected.contains(item) && genreFilter.selected.size > 1) {
                            LinkedHashSet(availableItems.filter { inputItem ->
                                when {
                                    !isGenreDefault && genreFilter.selected.contains(inputItem) && inputItem != item -> {
                                        return@filter true
                                    }
                                    isGenreDefault && inputItem == item -> {
                                        return@filter true
                                    }
                                    else -> {
                                        return@filter false
                                    }
                                }
                            })
                        } else if (genreFilter.selected.contains(item) && genreFilter.selected.size == 1) {
                            LinkedHashSet()
                        } else {
                            // Adding a genre keeps the order of the enabled available list, so
                            // clicking C while {A, B} is selected gives A, B, C; selected genres
                            // missing from that list are dropped.
                            LinkedHashSet(availableItems.filter { inputItem ->
                                selected.contains(inputItem) || inputItem == item
                            })
                        }
                    }

                    applyFilterPiece(genreFilter.copyAny(newSet))
                    findNavController().popBackStack()
                }
            }
        }
    }

    /**
     * Sends both the unchanged original filter and the replacement piece to the listener
     * registered on the activity's fragment manager under args.listenerId.
     */
    fun applyFilterPiece(newFilterPiece: FilterPiece<*>) {
        requireActivity().supportFragmentManager.setFragmentResult(
            args.listenerId,
            bundleOf(
                "originalFilter" to args.filter,
                "newFilterPiece" to newFilterPiece
            )
        )
    }
}
