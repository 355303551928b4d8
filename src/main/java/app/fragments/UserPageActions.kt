/*
 * Builds the action behind a user-page control, and the constructor's mode picks between two
 * owners. Mode 0 sends a refresh result to the event list and then navigates to a user event list
 * filtered to the statuses the user has items in. Any other mode only returns the value of
 * NavigationHelper.movieList, built from the owner's arguments.
 */
package app.fragments

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.navigation.EventListFragmentArgs
import app.routes.NavigationHelper
import app.util.forMovieListType
import app.util.fromPieces
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.Status
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.domain.entities.filter.StatusFilter
import com.cytavio.kinoriumapp.domain.entities.EventListType
import com.cytavio.kinoriumapp.presentation.view.fragments.wellador.WellaDorFragment
import com.cytavio.kinoriumapp.presentation.view.fragments.user.UserFragment

/**
 * Mode 0 needs a UserFragment owner, any other mode a WellaDorFragment; a mismatch throws
 * ClassCastException.
 */
class UserPageActions(
    private val owner: BaseFragment,
    private val mode: Int
) : () -> Any? {

    /**
     * Mode 0 navigates and yields Unit. Every other mode yields the helper's return value and does
     * not navigate here.
     */
    override operator fun invoke(): Any? = when (mode) {
        0 -> {
            val fragment = owner as UserFragment
            val fm = fragment.requireActivity().supportFragmentManager
            // The result is set before navigating, so the event list receives displayFilter and
            // refresh as true when it reads its result.
            fm.setFragmentResult(
                "eventListFragment",
                bundleOf("displayFilter" to true, "refresh" to true)
            )

            val navigator = fragment.findNavController()
            val type = EventListType.USER
            val userId = fragment.userViewModel.user.value.userId
            // The base filter depends on the list type and on whether the session is logged in.
            val filter = Filter.forMovieListType(
                MovieListType.USER,
                fragment.session.isLoggedIn(),
                fragment.requireContext()
            )

            // Only statuses that have at least one item for this user
            val statuses = Status.entries.filter { status ->
                (fragment.userViewModel.user.value.statusCounts()[status] ?: 0) > 0
            }

            // The status filter carries the chosen statuses in its third set and leaves the first
            // two empty. For example, counts of A=3 and B=0 give a set holding only A.
            val filter1 = filter.merged(
                fromPieces(listOf(StatusFilter(LinkedHashSet(), LinkedHashSet(), LinkedHashSet(statuses))))
            )
            navigator.navigate(EventListFragmentArgs(type, userId, filter1))
            Unit
        }
        else -> {
            val fragment = owner as WellaDorFragment
            val type = fragment.args.movieListType
            // The author id is the collection id as text, then the directory id, then an empty
            // string when both are null.
            val authorId =
                fragment.args.collection?.id?.toString()
                    ?: fragment.args.directory?.id
                    ?: ""

            // The movie list uses the owner's own filter and a fixed true flag, plus the user id,
            // or null when the args have no user.
            NavigationHelper.movieList(
                type,
                authorId,
                null,
                null,
                fragment.args.filter,
                null,
                true,
                fragment.args.user?.toUser()?.userId
            )
        }
    }
}
