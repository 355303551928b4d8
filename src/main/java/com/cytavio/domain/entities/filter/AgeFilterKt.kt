@file:JvmName("AgeFilterKt")

package com.cytavio.domain.entities.filter

import com.cytavio.domain.entities.RequestKey

/**
 * Reads only the first selected range; null if there is none.
 */
val Filter.age: IntRange?
    get() = get(RequestKey.AGE)?.selected?.firstOrNull()?.value
