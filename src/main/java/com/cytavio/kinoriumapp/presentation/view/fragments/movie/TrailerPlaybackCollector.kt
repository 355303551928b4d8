package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import android.content.res.Configuration
import j6.c_2
import kn.t_2
import navigation.TrailerDestination

class TrailerPlaybackCollector(private val fragment: MovieFragment) {

    suspend operator fun invoke(orientation: Int) {
        // Opens the trailer only in landscape with the preference on; a null movie, trailer list
        // or link skips navigation.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && fragment.preferences.value.trailerOnRotation.a() as Boolean) {
            fragment.movie?.trailers?.let { t_2.L(it) }?.link?.let { c_2.a(fragment).e(TrailerDestination(it)) }
        }
    }
}
