/*
 * Movie lists screen with one segment per list group, movies and then series. Each segment is a
 * MovieListTypesFragment that receives its group through generated navigation args.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.segmented

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.cytavio.kinoriumapp.domain.entities.MovieListTypeGroup
import com.cytavio.kinoriumapp.presentation.view.fragments.movielist.MovieListTypesFragment
import app.model.menuId
import app.movielist2.MovieListTypesFragmentArgs
import segment.FragmentSegment

class MovieListsSegmentedFragment : SegmentedFragment(*segments.toTypedArray()) {
    companion object {
        /**
         * Each title comes from the group's own description resource. The order of this list fixes
         * the segment order, so a stored index of 0 opens movies and 1 opens series.
         */
        val segments: List<Triple<Int, Class<out Fragment>, Bundle?>> =
            listOf(MovieListTypeGroup.MOVIES, MovieListTypeGroup.SERIES).map { movieListTypeGroup ->
                Triple(
                    movieListTypeGroup.descriptionRes,
                    MovieListTypesFragment::class.java,
                    MovieListTypesFragmentArgs(movieListTypeGroup, null).toBundle()
                )
            }
    }

    override fun getMenuItemId(): Int? {
        return FragmentSegment.MOVIES.menuId
    }

    override val selectedSegment = preferences.value.selectedMovieListSegment
}
