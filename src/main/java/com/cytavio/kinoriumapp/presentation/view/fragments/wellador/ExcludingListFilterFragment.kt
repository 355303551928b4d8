/*
 * Shows a Compose checklist of genre or country items for the filter piece at `filterKey`, with a
 * synthetic "all" row at the top. Tapping a row builds a new selected set and posts it, along with
 * the untouched original filter, as a fragment result under `listenerId`. The screen then pops
 * itself off the back stack.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.wellador

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.compose2.ExcludingFilterHandler
import app.fragments.compose.BaseComposeFragment
import app.wellador.ExcludingListFilterFragmentArgs
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.filter.ExcludingNameFilter
import com.cytavio.domain.entities.filter.FilterPiece
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.domain.entities.filter.copyAny
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R

class ExcludingListFilterFragment: BaseComposeFragment() {

	private val args: ExcludingListFilterFragmentArgs by navArgs()

	/**
	 * This returns without posting a result or navigating when the piece at `filterKey` is not an
	 * `ExcludingNameFilter`.
	 */
	internal fun handleExcludeSelected(item: NamedItem, selected: Boolean) {
		val originalFilterPiece = args.filter.deepCopy().getAny(args.filterKey) as? ExcludingNameFilter
			?: return
		val isDefault = originalFilterPiece.isDefault()
		// This mutates the tapped item. The "all" row is never flagged, and other rows are flagged
		// only through the callback that passes true.
		item.isExcluded = item.id.isNotEmpty() && selected
		val fragmentManager = requireActivity().supportFragmentManager
		val listenerId = args.listenerId
		val originalFilter = "originalFilter" to args.filter
		// An empty id stands for the "all" entry and clears the selection
		val prevToggledData = if (item.id.isEmpty()) {
			LinkedHashSet<NamedItem>()
		} else if (originalFilterPiece.selected.map { it.id }.contains(item.id)) {
			if (originalFilterPiece.selected.size > 1) {
				if (isDefault) {
					LinkedHashSet(listOf(item))
				} else {
					LinkedHashSet(originalFilterPiece.selected.filter {
						it.id != item.id
					})
				}
			} else {
				LinkedHashSet()
			}
		} else {
			LinkedHashSet(
				originalFilterPiece.selected.plus(
					item
				)
			)
		}
		val filter: FilterPiece<*> = originalFilterPiece.copyAny(prevToggledData)
		// The receiver gets both the filter it sent and the replacement piece, under the keys
		// "originalFilter" and "newFilterPiece".
		fragmentManager.setFragmentResult(
			listenerId,
			bundleOf(
				originalFilter,
				"newFilterPiece" to filter
			)
		)
		findNavController().popBackStack()
	}

	override fun shouldHandleActivityCallbacks(): Boolean = false

	@Composable
	override fun renderContent() {
		// This reads `args.filter` directly. The "all" row has an empty id and shows as checked
		// when the piece is default.
		val filterExcludingName = args.filter.getAny(args.filterKey) as? ExcludingNameFilter
		val items = filterExcludingName?.let { piece ->
			val defaultItemName = requireContext().getString(
				if (args.filterKey == RequestKey.GENRE) R.string.checklist_genre_label_all_genres else R.string.checklist_country_label_all_countries
			)
			listOf(
				NamedItem("", defaultItemName, true) to piece.isDefault()
			).plus(
				piece.available.filter { available ->
					available.isEnabled || piece.selected.map { it.id }.contains(available.id)
				}.map { available ->
					val actuallySelected = piece.selected.firstOrNull {
						it.id == available.id
					}
					(actuallySelected ?: available) to piece.selected.map { it.id }.contains(available.id)
				}
			)
		}.orEmpty()
		// The two callbacks differ only in the selected flag they pass to `handleExcludeSelected`.
		ExcludingFilterHandler(
			items,
			{ item: NamedItem -> handleExcludeSelected(item, false) },
			{ item: NamedItem -> handleExcludeSelected(item, true) }
		)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		(activity as MainActivity).supportActionBar?.apply {
			// Keys other than genre, sort and country leave the title empty.
			title = when (args.filterKey) {
				RequestKey.GENRE -> requireContext().getString(R.string.filter_genre)
				RequestKey.SORT -> requireContext().getString(R.string.today_sort)
				RequestKey.COUNTRY -> requireContext().getString(R.string.filter_country)
				else -> ""
			}
		}
	}
}
