package app.wellador

import android.os.Bundle

import com.cytavio.domain.entities.filter.FilterPiece
import com.cytavio.kinoriumapp.presentation.view.fragments.wellador.WellaDorFragment

import app.extension.FilterFactory

import app.util.ListFactory

import app.listeners.FilterPieceResultListener

class WellaDorPieceListener(
    val fragment: WellaDorFragment
) : FilterPieceResultListener {

    override fun onFilterPieceResult(bundle: Bundle, requestKey: String) {
        // A result without a "newFilterPiece" parcelable is ignored, so the current filter stays
        // unchanged.
        val filerPiece = bundle.getParcelable<FilterPiece>("newFilterPiece") ?: return
        val pieces = ListFactory.listOf(filerPiece)
        // The new filter is built from this single piece alone.
        val newFilter = FilterFactory.fromPieces(pieces)
        fragment.viewModel.updateFilter(newFilter)
    }
}
