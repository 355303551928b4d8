/*
 * Gives the selected keyword items of a Filter as a list, or null when no keyword piece exists.
 */
package com.cytavio.domain.entities.filter

import com.cytavio.domain.entities.RequestKey

val Filter.keywords: List<NamedItem>?
    get() = get<NamedItem>(RequestKey.KEYWORD)
        ?.selected
        ?.toList()
