/*
 * Gives a Filter's chosen sort type: the first selected SORT value, or null if there is none.
 */
package com.cytavio.kinoriumapp.domain.entities.filter

import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.SortType
import com.cytavio.domain.entities.filter.Filter

val Filter.sort: SortType?
    get() = get<SortType>(RequestKey.SORT)?.selected?.firstOrNull()
