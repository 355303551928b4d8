/*
 * Pushes each raw orientation angle, or -1 when the device lies flat, into the fragment's
 * valueFlow.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import android.view.OrientationEventListener

class OrientationListener constructor(private val fragment: MovieFragment) :
    OrientationEventListener(fragment.requireContext()) {

    override fun onOrientationChanged(orientation: Int) {
        fragment.valueFlow.value = orientation
    }
}
