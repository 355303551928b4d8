/*
 * Reads the custom genre selection out of a Filter as a list, or returns null when the filter has
 * no CUSTOM_GENRE entry.
 */
@file:JvmName("CustomGenreFilterKt")

package com.cytavio.domain.entities.filter

import com.cytavio.domain.entities.RequestKey

fun Filter.getCustomGenres(): List<NamedItem>? = this[RequestKey.CUSTOM_GENRE]?.selected?.toList()
