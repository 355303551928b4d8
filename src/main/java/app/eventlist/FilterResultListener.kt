package app.eventlist

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.extension.fromPieces
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.domain.entities.filter.FilterPiece
import com.cytavio.kinoriumapp.presentation.view.fragments.eventlist.EventListFilterFragment

/**
 * Results for the event list's filter screen: "animate" from the event list that opens it (the
 * editor slides in), and a row's screen handing back the piece it edited with the filter it was
 * opened with.
 */
class FilterResultListener(
    val fragment: EventListFilterFragment
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        if (bundle.getBoolean("animate")) {
            fragment.loadingState.set(true)
        }
        val piece = bundle.getParcelable<FilterPiece<*>>("newFilterPiece") ?: return
        val filter = bundle.getParcelable<Filter>("originalFilter") ?: return
        fragment.applyFilter(filter.merged(fromPieces(listOf(piece))))
    }
}
