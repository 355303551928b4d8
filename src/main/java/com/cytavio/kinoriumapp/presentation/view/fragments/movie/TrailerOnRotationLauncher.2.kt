package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import br.h_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class TrailerOnRotationLauncher(private val fragment: MovieFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // collectLatest cancels an unfinished trailer check once a newer orientation arrives.
        h_2.j(fragment.debouncedRating, 1).collectLatest { TrailerPlaybackCollector(fragment)(it) }
    }
}
