/*
 * Gives the first selected rating range of a Filter, or null when the piece is absent or nothing
 * is selected.
 */
package com.cytavio.domain.entities.filter

import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.util.ParcelableIntRange

val Filter.cytavioRating: IntRange?
    get() = get<ParcelableIntRange>(RequestKey.CYTAVIO_RATING)
        ?.selected
        ?.firstOrNull()
        ?.value
