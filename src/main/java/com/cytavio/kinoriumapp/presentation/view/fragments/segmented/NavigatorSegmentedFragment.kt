/*
 * Discovery screen with two segments: a navigator movie list opened with a preset filter, and the
 * user collections screen. Unlike the other segmented screens, segments here is a getter. A new
 * instance therefore gets a freshly built filter that reflects the login state at construction
 * time. The base class handles the toggles, paging and stored selection.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.segmented

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.auth4.UserManager
import collectionlist.CollectionListScreen
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.Status
import com.cytavio.domain.entities.filter.FilterPiece
import com.cytavio.domain.entities.filter.ImdbRatingFilter
import com.cytavio.domain.entities.filter.CytavioRatingFilter
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.filter.HideStatusFilter
import com.cytavio.kinoriumapp.presentation.view.fragments.movielist.MovieListFragment
import app.di.ServiceLocator
import app.extension.fromPieces
import app.extension.toIntRangeList
import app.model.menuId
import app.movielist2.MovieListFragmentArgs
import segment.FragmentSegment

class NavigatorSegmentedFragment : SegmentedFragment(*segments.toTypedArray()) {
    companion object {
        /**
         * Index 0 is the navigator list and index 1 is the collections list. The filter is
         * assembled from up to three pieces in order: the hide-status piece, then the Cytavio and
         * IMDb rating pieces. Each rating piece gets toIntRangeList(7, 10) twice and
         * toIntRangeList(1, 10) once. The hide-status piece gets DONE and NEVER twice, plus every
         * status. CollectionListScreen is given a null bundle, so createPage leaves its arguments
         * unset.
         */
        val segments: List<Triple<Int, Class<out Fragment>, Bundle?>> get() = listOf(
            MovieListType.NAVIGATOR.let { type ->
                Triple(
                    R.string.title_navigator,
                    MovieListFragment::class.java,
                    MovieListFragmentArgs(
                        type,
                        fromPieces(
                            listOfNotNull<FilterPiece<*>>(
                                HideStatusFilter(
                                    listOf(
                                        Status.DONE,
                                        Status.NEVER
                                    ).toMutableSet(),
                                    listOf(
                                        Status.DONE,
                                        Status.NEVER
                                    ).toMutableSet(),
                                    Status.entries.toMutableSet()
                                ).takeIf {
                                    // Evaluated each time segments is read, so once per fragment.
                                    // The hide-status piece is kept only if the user is logged in
                                    // at that moment; listOfNotNull drops it
                                    // otherwise.
                                    ServiceLocator.get(UserManager::class.java).isLoggedIn()
                                },
                                CytavioRatingFilter(
                                    toIntRangeList(7, 10).toMutableSet(),
                                    toIntRangeList(7, 10).toMutableSet(),
                                    toIntRangeList(1, 10).toMutableSet()
                                ),
                                ImdbRatingFilter(
                                    toIntRangeList(7, 10).toMutableSet(),
                                    toIntRangeList(7, 10).toMutableSet(),
                                    toIntRangeList(1, 10).toMutableSet()
                                )
                            )
                        )
                    ).toBundle()
                )
            },
            Triple(
                R.string.title_user_collections, CollectionListScreen::class.java, null
            )
        )
    }

    /**
     * This item's title is replaced with the chosen segment's title each time selectPage runs.
     */
    override fun getMenuItemId(): Int? {
        return FragmentSegment.DISCOVERY.menuId
    }

    override val selectedSegment = preferences.value.selectedNavigatorSegment
}
