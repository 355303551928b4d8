/*
 * Listens for fragment results carrying a sort choice and applies it to the person's filmography
 * list.
 */
package ui.person

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentResultListener
import com.cytavio.kinoriumapp.domain.entities.filter.SortFilter
import com.cytavio.kinoriumapp.presentation.view.fragments.person.PersonFragment

class FilterResultListener(private val fragment: PersonFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val parcelable = bundle.getParcelable<Parcelable>("newFilterPiece")
        // A missing "newFilterPiece" entry or any non-SortFilter value is ignored.
        val sortFilter = if (parcelable is SortFilter) parcelable else null
        if (sortFilter == null) {
            return
        }
        // Only the first selected option is applied, and first() requires selected to hold at
        // least one item.
        fragment.filmographyViewModel.applySort(sortFilter.selected.first())
    }
}
