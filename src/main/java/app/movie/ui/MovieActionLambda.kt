/*
 * Callback whose behaviour depends on index: 0 compares a list item's id with the movie held in
 * target; any other index applies the item as a sort to target and returns Unit.
 */
package app.movie.ui

import androidx.compose.runtime.MutableState
import app.viewmodel.SortFilterViewModel
import com.cytavio.domain.entities.SortType
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.domain.entities.MovieListItem

class MovieActionLambda(val index: Int, val target: Any) : (Any?) -> Any {
    override fun invoke(item: Any?): Any {
        return when (index) {
            0 -> (item as MovieListItem).id == (target as MutableState<Movie>).value.id
            else -> {
                (target as SortFilterViewModel).applySort(item as SortType)
                Unit
            }
        }
    }
}
