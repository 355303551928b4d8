package ui.person

import android.os.Bundle
import android.os.Parcelable
import com.cytavio.kinoriumapp.domain.entities.filter.SortFilter
import com.cytavio.kinoriumapp.presentation.view.fragments.person.PersonFragment

class FilterResultListener(private val fragment: PersonFragment) : t5.e0_2 {
    override fun b(bundle: Bundle, requestKey: String) {
        val parcelable = bundle.getParcelable<Parcelable>("newFilterPiece")
        val sortFilter = if (parcelable is SortFilter) parcelable else null
        if (sortFilter == null) {
            return
        }
        fragment.filmographyViewModel.applySort(sortFilter.selected.first())
    }
}
