/*
 * In landscape, and only with the trailer-on-rotation preference on, opens the movie's last
 * trailer link; a missing movie, an empty trailer list or a null link does nothing.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import android.content.res.Configuration
import android.net.Uri
import app.extension.openUrl

class TrailerPlaybackCollector(private val fragment: MovieFragment) {

    suspend operator fun invoke(orientation: Int) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && fragment.preferences.trailerOnRotation.value) {
            fragment.movie?.trailers?.lastOrNull()?.link?.let { openUrl(fragment.requireContext(), Uri.parse(it), true) }
        }
    }
}
