/*
 * Wraps the rounded angle flow so each collector receives orientation modes instead of angles,
 * classifying values as they arrive.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrientationModeFlow(private val source: RoundedProgressFlow): Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(OrientationModeCollector<Int>(collector))
    }
}
