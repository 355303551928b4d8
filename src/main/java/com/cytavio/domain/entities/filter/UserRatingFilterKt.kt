/*
 * Reads the first selected user-rating range of a Filter, or null when none exists.
 */
package com.cytavio.domain.entities.filter

import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.util.ParcelableIntRange

val Filter.userRating
    get() = (get<ParcelableIntRange>(RequestKey.USER_RATING)?.selected?.firstOrNull() as ParcelableIntRange?)?.value
