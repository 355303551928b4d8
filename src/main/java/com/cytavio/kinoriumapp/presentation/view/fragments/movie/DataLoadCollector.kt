package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import kotlinx.coroutines.flow.FlowCollector
import o6.b2_2

class DataLoadCollector<T: Any>(private val fragment: MovieFragment): FlowCollector<b2_2<T>> {

    /**
     * Ignores the emitted value; every emission only rebinds the share action.
     */
    override suspend fun emit(value: b2_2<T>) {
        fragment.bindShareAction()
    }
}
