package com.cytavio.kinoriumapp.presentation.view.fragments.wellador

import androidx.navigation.NavDirections
import app.navigation.ExcludingListFilterFragmentArgs
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.filter.Filter

/**
 * The filter editor's ways to its list filters' screen (ExcludingListFilterFragment); the screen
 * hands its new piece back under the editor's listener id.
 */
object WellaDorFragmentDirections {
    fun actionWellaDorFragmentToFilterGenreListFragment(filter: Filter, type: MovieListType, entityId: String): NavDirections =
        ExcludingListFilterFragmentArgs(type, RequestKey.GENRE, filter, entityId, "wellaDorFragment")

    fun actionWellaDorFragmentToFilterCountryListFragment(filter: Filter, type: MovieListType, entityId: String): NavDirections =
        ExcludingListFilterFragmentArgs(type, RequestKey.COUNTRY, filter, entityId, "wellaDorFragment")
}
