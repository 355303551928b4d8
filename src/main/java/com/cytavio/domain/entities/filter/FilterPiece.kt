/*
 * Describes one filter dimension as a selection, its default and the values available, which a
 * piece turns into query pairs and named tags. Copies go through typeErasingCopy, and the copy and
 * copyAny extensions cast its result back to the caller's concrete piece type.
 */
package com.cytavio.domain.entities.filter

import android.content.Context
import android.os.Parcelable
import com.cytavio.domain.entities.RequestKey

interface FilterPiece<V> : Parcelable {
    val requestKey: RequestKey
    val selected: Set<V>
    val default: Set<V>
    val available: Set<V>
    fun isDefault() = default == selected
    fun query(context: Context): List<Pair<String, Any?>>
    fun tags(context: Context): List<NamedItem>
    fun namedItem(context: Context, source: V): NamedItem
    /**
     * Drops every selected value whose named item equals the given tag, calling namedItem once per
     * value; e.g. selected {1, 2} with an item matching 2 leaves {1}.
     */
    fun excludingTag(context: Context, item: NamedItem): FilterPiece<V> =
        typeErasingCopy(selected = selected.filter { namedItem(context, it) != item }.toSet())
    fun typeErasingCopy(selected: Set<V> = this.selected, default: Set<V> = this.default, available: Set<V> = this.available): FilterPiece<V>
    fun typeErasingCopyAny(selected: Set<*> = this.selected, default: Set<*> = this.default, available: Set<*> = this.available): FilterPiece<*> =
        typeErasingCopy(
            selected as Set<V>,
            default as Set<V>,
            available as Set<V>
        )
}

fun <V, F : FilterPiece<V>> F.copy(
    selected: Set<V> = this.selected,
    default: Set<V> = this.default,
    available: Set<V> = this.available
) = typeErasingCopy(
    selected,
    default,
    available
) as F

fun <F : FilterPiece<*>> F.copyAny(
    selected: Set<*> = this.selected,
    default: Set<*> = this.default,
    available: Set<*> = this.available
): F = typeErasingCopyAny(
    selected,
    default,
    available
) as F
