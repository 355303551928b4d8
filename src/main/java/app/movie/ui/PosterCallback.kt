/*
 * One callback class serving three roles picked by mode; target and param are cast to types that
 * depend on the mode.
 */
package app.movie.ui

import androidx.compose.runtime.State
import androidx.compose.ui.layout.Placeable
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.presentation.view.fragments.movie.MovieFragment
import java.util.ArrayList

class PosterCallback(val mode: Int, val target: Any) : (Any?) -> Any {
    override fun invoke(param: Any?): Any {
        // Mode 0 returns true when the list item's id equals the current movie's id. Mode 1 places
        // every Placeable at (0, 0) relative to layout direction. Any other mode passes the string
        // to updateNote. Modes 1 and others return Unit. A target or param of another class throws
        // ClassCastException.
        return when (mode) {
            0 -> {
                val s = target as State<Movie>
                val it = param as MovieListItem
                it.id == s.value.id
            }

            1 -> {
                val s = target as ArrayList<Placeable>
                val it = param as Placeable.PlacementScope
                var i = 0
                val length = s.size
                while (i < length) {
                    with(it) { s[i].placeRelative(0, 0) }
                    i++
                }
                Unit
            }

            else -> {
                val s = target as MovieFragment
                val it = param as String
                s.updateNote(it)
                Unit
            }
        }
    }
}
