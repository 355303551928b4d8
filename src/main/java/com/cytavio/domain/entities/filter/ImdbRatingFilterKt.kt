/*
 * Gives the single selected IMDb range; null if absent, empty or multiple selected.
 */
package com.cytavio.domain.entities.filter

import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.util.ParcelableIntRange

val Filter.imdbRating: IntRange?
    get() = (get<ParcelableIntRange>(RequestKey.IMDB_RATING)?.selected?.singleOrNull() as ParcelableIntRange?)?.value
