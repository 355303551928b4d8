package com.cytavio.kinoriumapp.domain.entities.filter

import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.SortType
import com.cytavio.domain.entities.filter.Filter

/**
 * The sort a filter's SORT piece has selected, or null when the filter has no sort.
 */
fun Filter.getSort(): SortType? = get<SortType>(RequestKey.SORT)?.selected?.firstOrNull()
