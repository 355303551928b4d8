package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector

class RoundedProgressCollector<T: Any>(private val downstream: FlowCollector<Int>): FlowCollector<Number> {

    /**
     * Fractional input is truncated first, e.g. 95.9 -> 95 -> 4.75 -> 5 -> 100.
     */
    override suspend fun emit(value: Number) {
        // Rounds the angle to the nearest multiple of 20
        downstream.emit(((value.toInt().toFloat()/20f).roundToInt() *20))
    }
}
