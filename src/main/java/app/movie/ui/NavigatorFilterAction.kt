/*
 * Opens the movie list screen in navigator mode, prefiltered by a tag the user picked. The default
 * navigator filter, which depends on whether the user is logged in, is merged with a filter built
 * from the tag, and the result becomes the screen's initial filter.
 */
package app.movie.ui

import android.content.Context
import androidx.navigation.NavController
import app.auth4.UserManager
import app.extension.forMovieListType
import app.extension.fromPieces
import app.navigation.MovieListFragmentAction
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.filter.AdjectiveFilter
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.kinoriumapp.domain.entities.Named
import java.util.LinkedHashSet

class NavigatorFilterAction(
    private val navigator: NavController?,
    private val userManager: UserManager,
    private val context: Context
) : (Named) -> Unit {

    /**
     * With no NavController, nothing happens. The tag becomes an enabled NamedItem whose id is its
     * numeric id as text, so id 42 named "Noir" gives NamedItem("42", "Noir", enabled). That item
     * goes into the first and third sets of the AdjectiveFilter, and the second set stays empty.
     * Collection, directory, user and connected movie are left null.
     */
    override fun invoke(tag: Named) {
        navigator?.navigate(
            MovieListFragmentAction(
                type = MovieListType.NAVIGATOR,
                initialFilter = Filter
                    .forMovieListType(MovieListType.NAVIGATOR, userManager.isLoggedIn(), context)
                    .merged(
                        fromPieces(
                            listOf(
                                AdjectiveFilter(
                                    LinkedHashSet(
                                        listOf(
                                            NamedItem(
                                                tag.id.toString(),
                                                tag.name,
                                                isEnabled = true
                                            )
                                        )
                                    ),
                                    LinkedHashSet(),
                                    LinkedHashSet(
                                        listOf(
                                            NamedItem(
                                                tag.id.toString(),
                                                tag.name,
                                                isEnabled = true
                                            )
                                        )
                                    )
                                )
                            )
                        )
                    ),
                collection = null,
                directory = null,
                user = null,
                connectedMovie = null
            )
        )
    }
}
