package app.eventlist

import android.view.MenuItem
import app.extension.forMovieListType
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.domain.entities.filter.SortFilter
import com.cytavio.kinoriumapp.presentation.view.fragments.eventlist.EventListFilterFragment

/**
 * The filter screen's reset item: the editor starts again from the user list's default filter
 * for the current login state, without its sort (as the event list hands its filter over).
 */
class SortMenuClickListener(
    val fragment: EventListFilterFragment
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.applyFilter(
            Filter.forMovieListType(MovieListType.USER, fragment.userManager.isLoggedIn(), fragment.requireContext())
                .excluding(SortFilter::class)
        )
        return true
    }
}
