package com.cytavio.domain.entities.filter

import android.content.Context

/** Named items for every selected value. */
fun <T> ExcludingFilter<T>.mapItemsFor(
    context: Context
): List<NamedItem> = selected.map { namedItem(context, it) }.toList()

/** Selected values whose named item is marked as excluded. */
fun <T> ExcludingFilter<T>.excludedItemsFor(
    context: Context
): List<T> = selected.filter { namedItem(context, it).isExcluded }

/** Selected values whose named item is not marked as excluded. */
fun <T> ExcludingFilter<T>.includedItemsFor(
    context: Context
): List<T> = selected.filter { !namedItem(context, it).isExcluded }

/** Available values whose named item is enabled. */
fun <T> ExcludingFilter<T>.allEnabledItemsFor(
    context: Context
): List<T> = available.filter { namedItem(context, it).isEnabled }
