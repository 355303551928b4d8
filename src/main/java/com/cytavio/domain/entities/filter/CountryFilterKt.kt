/*
 * Lists the selected countries, or null when get returns null.
 */
@file:JvmName("CountryFilterKt")

package com.cytavio.domain.entities.filter

import com.cytavio.domain.entities.RequestKey

val Filter.countries
    get() = get<NamedItem>(RequestKey.COUNTRY)?.selected?.toList()
