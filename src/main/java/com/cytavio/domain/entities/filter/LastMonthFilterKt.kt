/*
 * Reports whether the last-month piece exists and its first selected value is true, and false
 * otherwise.
 */
package com.cytavio.domain.entities.filter

import com.cytavio.domain.entities.RequestKey

val Filter.isLastMonth: Boolean
    get() = get<Boolean>(RequestKey.LAST_MONTH)
        ?.selected
        ?.firstOrNull() as Boolean? ?: false
