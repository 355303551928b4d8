/*
 * Wraps a numeric flow so each collector receives values truncated to Int and rounded to the
 * nearest multiple of 20; for example, 47 becomes 40.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RoundedProgressFlow(private val source: Flow<Number>): Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(RoundedProgressCollector<Int>(collector))
    }
}
