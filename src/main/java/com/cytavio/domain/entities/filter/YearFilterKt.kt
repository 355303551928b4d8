/*
 * Exposes the selected year range of a filter as a plain integer range.
 */
@file:JvmName("YearFilterKt")

package com.cytavio.domain.entities.filter

import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.util.ParcelableIntRange

/**
 * Only the first selected value counts; null when no year entry or selection exists.
 */
val Filter.year: IntRange?
    get() = (get<ParcelableIntRange>(RequestKey.YEAR)?.selected
        ?.firstOrNull() as ParcelableIntRange?)?.value
