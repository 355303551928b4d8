/*
 * Maps each incoming angle to a portrait or landscape configuration constant and passes it
 * downstream; for example, 85 gives landscape and 110 gives portrait.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import android.content.res.Configuration
import kotlinx.coroutines.flow.FlowCollector

class OrientationModeCollector<T: Any>(private val downstream: FlowCollector<Int>): FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // Within 10 degrees of 90 or 270 counts as landscape
        downstream.emit(if(Math.abs(90 - value) > 10 && Math.abs(270 - value) > 10)
            Configuration.ORIENTATION_PORTRAIT
        else Configuration.ORIENTATION_LANDSCAPE)
    }
}
