package com.cytavio.domain.entities.filter

import android.content.Context

/** Values of a name filter already are named items, so they are returned as they are. */
fun ExcludingNameFilter.namedItemFor(
    context: Context, source: NamedItem
): NamedItem = source
