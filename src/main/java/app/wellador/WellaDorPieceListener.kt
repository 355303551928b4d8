/*
 * Takes a fragment result, reads one FilterPiece under "newFilterPiece", turns it into a Filter
 * with fromPieces, and hands it to the fragment's view model. The request key is ignored.
 */
package app.wellador

import android.os.Bundle

import com.cytavio.domain.entities.filter.FilterPiece
import com.cytavio.kinoriumapp.presentation.view.fragments.wellador.WellaDorFragment

import app.extension.fromPieces

import androidx.fragment.app.FragmentResultListener

class WellaDorPieceListener(
    val fragment: WellaDorFragment
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // With no piece under the key, the result is dropped and the filter stays unchanged.
        val filerPiece = bundle.getParcelable<FilterPiece<*>>("newFilterPiece") ?: return
        val pieces = listOf(filerPiece)
        val newFilter = fromPieces(pieces)
        fragment.viewModel.updateFilter(newFilter)
    }
}
