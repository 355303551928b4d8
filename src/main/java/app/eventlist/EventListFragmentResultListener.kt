/*
 * Applies results sent to the event list fragment to its view model. A bundle with newFilter
 * replaces the filter and ends handling. Otherwise refresh, newFilterPiece and displayFilter are
 * each checked, and all of them may apply from one bundle. The result key is not read.
 */
package app.eventlist

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.domain.entities.filter.FilterPiece
import com.cytavio.kinoriumapp.presentation.view.fragments.eventlist.EventListFragment
import androidx.lifecycle.lifecycleScope
import app.extension.fromPieces
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Слушатель результатов от фрагментов
 */
class EventListFragmentResultListener(
    val fragment: EventListFragment
) : FragmentResultListener {

    /**
     * Обрабатывает результаты
     */
    override fun onFragmentResult(key: String, bundle: Bundle) {
        bundle.getParcelable<Filter>("newFilter")
            ?.also { filter ->
                fragment.viewModel.updateFilter(
                    if (filter.has(RequestKey.SORT) ||
                        !fragment.viewModel.filterState.value.filter.has(RequestKey.SORT)
                    ) {
                        filter
                    } else {
                        // Сохраняем текущую сортировку, если в новом фильтре её нет
                        fromPieces(filter.all() +
                            fragment.viewModel.filterState.value.filter.getAny(
                                RequestKey.SORT
                            )!!)
                    }
                )
                return
            }

        if (bundle.getBoolean("refresh")) {
            fragment.viewModel.invalidate()
        }

        bundle.getParcelable<FilterPiece<*>>("newFilterPiece")?.let { filterPiece ->
            fragment.viewModel.mergeFilter(
                fromPieces(listOf(filterPiece))
            )
        }

        if (bundle.getBoolean("displayFilter")) {
            // Opening waits 100 ms on the main thread inside the view lifecycle scope, so it is
            // dropped if the view is destroyed first.
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                delay(100)
                com.cytavio.kinoriumapp.presentation.view.fragments.eventlist.DelayedFilterOpen(fragment)()
            }
        }
    }
}
