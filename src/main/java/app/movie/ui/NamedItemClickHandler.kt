/*
 * Handles a click on a named item by opening a movie list in NAVIGATOR mode, filtered to that item
 * as a keyword. The base filter for that list type depends on whether the user is logged in, and
 * the keyword filter is merged on top of it.
 */
package app.movie.ui

import android.content.Context
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.domain.entities.filter.KeywordFilter
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.kinoriumapp.domain.entities.Named
import androidx.navigation.NavController
import app.auth4.UserManager
import app.extension.forMovieListType
import app.extension.fromPieces
import app.navigation.MovieListFragmentAction

class NamedItemClickHandler(
    val navigator: NavController?,
    val filterProvider: UserManager,
    val context: Context
)
    : (Named) -> Unit {
    override fun invoke(it: Named) {
        // A null navigator makes the click a no-op. The keyword is built from the item's id as a
        // string and its name; the same NamedItem goes into the first and third sets, and the
        // middle set stays empty.
        navigator?.navigate(
            MovieListFragmentAction(
                MovieListType.NAVIGATOR,
                Filter
                    .forMovieListType(
                        MovieListType.NAVIGATOR,
                        filterProvider.isLoggedIn(),
                        context
                    )
                    .merged(
                        fromPieces(
                            listOf(
                                KeywordFilter(
                                    mutableSetOf(NamedItem(it.id.toString(), it.name, true)),
                                    mutableSetOf(),
                                    mutableSetOf(NamedItem(it.id.toString(), it.name, true))
                                )
                            )
                        )
                    ),
                null,
                null,
                null,
                null
            )
        )
    }
}
