package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import androidx.core.os.bundleOf
import directory.UserDirectoryList
import kotlinx.coroutines.flow.FlowCollector

class DirectoryCountCollector<T: Any>(private val fragment: MovieFragment): FlowCollector<UserDirectoryList> {

    override suspend fun emit(value: UserDirectoryList) {
        fragment.bindShareAction()
        // Results are sent back only when a tag was passed; the count covers only selected
        // directories.
        if (fragment.navArgs.tag.isNotBlank()) {
            fragment.P().n().e0(
                bundleOf(
                    "movie" to fragment.navArgs.movieDto.toMovie(),
                    "directoryCount" to value.directories.filter { it.isSelected }.size
                ), fragment.navArgs.tag
            )
        }
    }
}
