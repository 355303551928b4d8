/*
 * Gives a Filter's hidden statuses as a list, or null when no HIDE_STATUS piece is found.
 */
package com.cytavio.kinoriumapp.domain.entities.filter

import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.Status
import com.cytavio.domain.entities.filter.Filter

val Filter.hideStatus: List<Status>?
    get() = get<Status>(RequestKey.HIDE_STATUS)?.selected?.toList()
