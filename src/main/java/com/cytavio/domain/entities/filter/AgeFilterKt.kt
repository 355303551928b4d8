/*
 * Takes only the first selected AGE range, or null if the piece is missing or empty.
 */
@file:JvmName("AgeFilterKt")

package com.cytavio.domain.entities.filter

import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.util.ParcelableIntRange

val Filter.age: IntRange?
    get() = get<ParcelableIntRange>(RequestKey.AGE)?.selected?.firstOrNull()?.value
