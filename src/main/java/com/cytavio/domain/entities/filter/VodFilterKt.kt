/*
 * Returns the selected VOD items as a list, or null when the filter has no VOD piece.
 */
package com.cytavio.domain.entities.filter

import com.cytavio.domain.entities.RequestKey

@Suppress("UNCHECKED_CAST")
val Filter.vods: List<NamedItem>?
    get() = get<NamedItem>(RequestKey.VOD)?.selected?.toList() as List<NamedItem>?
