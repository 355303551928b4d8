package com.cytavio.domain.entities.filter

import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.util.ParcelableIntRange

/**
 * Null when the piece is missing or nothing is selected; only the first selected range counts.
 */
val Filter.criticsRating get() =
    this.get<ParcelableIntRange>(RequestKey.CRITICS_RATING)
        ?.selected
        ?.firstOrNull()
        ?.value
