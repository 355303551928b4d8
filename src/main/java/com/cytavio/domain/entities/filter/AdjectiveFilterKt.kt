/*
 * Lists the selected items of a Filter's ADJECTIVE piece, or null if absent.
 */
@file:JvmName("AdjectiveFilterKt")

package com.cytavio.domain.entities.filter

import com.cytavio.domain.entities.RequestKey

val Filter.adjectives: List<NamedItem>?
    get() = get<NamedItem>(RequestKey.ADJECTIVE)?.selected?.toList()
