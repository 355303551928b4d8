/*
 * Ignores each emitted page of paging data and only asks the fragment to rebind its share action.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.PagingData

class DataLoadCollector<T: Any>(private val fragment: MovieFragment): FlowCollector<PagingData<T>> {

    override suspend fun emit(value: PagingData<T>) {
        fragment.bindShareAction()
    }
}
