/*
 * One-argument callback whose action is picked by kind: 0 writes a String into a state holder, 1
 * passes the a field of an m3.s_2 to r.b on a q0.j2_2, and any other kind merges a Filter into a
 * MovieListFragment's current ExtendedFilter.
 */
package app.ui.screens

import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.domain.entities.filter.ExtendedFilter
import com.cytavio.kinoriumapp.presentation.view.fragments.movielist.MovieListFragment

class FilterCallback(
    val kind: Int,
    val target: Any?
): (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                run {
                    val titleState = target as i1.w1_2<String>
                    titleState.value = p1 as String
                }
                Unit
            }
            1 -> {
                val viewModel = (target as q0.j2_2)
                // This branch returns whatever r.b returns, not Unit.
                viewModel.r.b((p1 as m3.s_2).a)
            }
            else -> {
                run {
                    val fragment = target as MovieListFragment
                    val filter = p1 as Filter
                    val viewModel = fragment.movieListViewModel
                    // Nothing happens when movieListViewModel is null; otherwise filter goes to
                    // copy on the current ExtendedFilter and the result is set back.
                    viewModel?.setFilter(
                        (viewModel.filterState().value as ExtendedFilter).copy(filter)
                    )
                }
                Unit
            }
        }
    }
}
