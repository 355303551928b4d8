package com.cytavio.domain.entities.filter

import com.cytavio.domain.entities.RequestKey

/**
 * Only the first selected range is used. Null if the piece is absent or nothing is selected.
 */
val Filter.cytavioRating: IntRange?
    get() = this[RequestKey.CYTAVIO_RATING]
        ?.selected
        ?.firstOrNull()
        ?.value
