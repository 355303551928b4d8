/*
 * Rebinds the fragment's share action on each directory list, then, if a listener id was passed,
 * reports the movie and its directory count as a fragment result.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import androidx.core.os.bundleOf
import app.model.UserDirectoryList
import kotlinx.coroutines.flow.FlowCollector

class DirectoryCountCollector<T: Any>(private val fragment: MovieFragment): FlowCollector<UserDirectoryList> {

    override suspend fun emit(value: UserDirectoryList) {
        fragment.bindShareAction()
        if (fragment.navArgs.movieListListenerId.isNotBlank()) {
            fragment.requireActivity().supportFragmentManager.setFragmentResult(
                fragment.navArgs.movieListListenerId,
                bundleOf(
                    "movie" to fragment.navArgs.movie.toMovie(),
                    "directoryCount" to value.items.filter { it.isSelected }.size
                )
            )
        }
    }
}
