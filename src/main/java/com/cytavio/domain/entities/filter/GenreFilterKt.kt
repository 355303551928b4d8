/*
 * Returns the genre filter's selected items as a list, or null without one.
 */
package com.cytavio.domain.entities.filter

import com.cytavio.domain.entities.RequestKey

@Suppress("UNCHECKED_CAST")
val Filter.genres: List<NamedItem>?
    get() = (get<NamedItem>(RequestKey.GENRE)?.selected as Set<NamedItem>?)?.toList()
