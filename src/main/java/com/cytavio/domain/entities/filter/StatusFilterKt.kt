package com.cytavio.domain.entities.filter

import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.Status

/**
 * Null when the Filter has no STATUS piece; list order follows set order.
 */
@Suppress("UNCHECKED_CAST")
fun Filter.getStatusList(): List<Status>? =
    (get<Status>(RequestKey.STATUS)?.selected as Set<Status>?)?.toList()
