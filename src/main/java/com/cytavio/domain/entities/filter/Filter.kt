/*
 * Holds a set of filter pieces that together produce request parameters and tags, with lookup by
 * request key, removal by piece class and piece-by-piece merging of two filters. Query pairs and
 * tags are both gathered through all(), so they follow the pieces' filter priority. Merging takes
 * a merger function: merged lets the other filter's piece win, while mergedByAvailability keeps a
 * customised selection from this filter but takes default and available values from the other.
 */
package com.cytavio.domain.entities.filter

import android.content.Context
import android.os.Parcelable
import app.extension.fromPieces
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.RequestKey
import kotlin.reflect.KClass
import parcel.deepCopy as parcelDeepCopy

interface Filter : Parcelable {
    fun whitelistedComponents(type: MovieListType): List<FilterPiece<*>>
    fun excluding(vararg types: KClass<out FilterPiece<*>>): Filter
    fun mergedBy(otherFilter: Filter, merger: (self: FilterPiece<*>, other: FilterPiece<*>) -> FilterPiece<*>): Filter
    val components: LinkedHashSet<FilterPiece<*>>?
    val nonNullComponents: LinkedHashSet<FilterPiece<*>> get() = components ?: LinkedHashSet()

    fun query(context: Context): List<Pair<String, Any?>> = all().map { it.query(context) }.flatten()
    fun tags(context: Context): List<NamedItem> = all().map { it.tags(context) }.flatten()
    /**
     * The sort is stable, so pieces with equal priority keep their insertion order.
     */
    fun all(): List<FilterPiece<*>> = nonNullComponents.toList().sortedBy { it.requestKey.filterPriority }
    fun has(key: RequestKey) = nonNullComponents.any { it.requestKey == key }
    /**
     * The cast is unchecked; R is whatever the caller names and is not verified against the piece.
     */
    operator fun <R> get(key: RequestKey): FilterPiece<R>? = getAny(key) as FilterPiece<R>?
    fun getAny(key: RequestKey): FilterPiece<*>? = nonNullComponents.firstOrNull { it.requestKey == key }

    // Pieces of the other filter replace matching ones
    fun merged(otherFilter: Filter) = mergedBy(otherFilter) { _, second -> second }
    fun mergedByAvailability(otherFilter: Filter) = mergedBy(otherFilter, Companion::availabilityMerger)
    fun isEmpty() = nonNullComponents.isEmpty()
    fun deepCopy() = parcelDeepCopy() as Filter

    companion object {
        /** A filter with no pieces: it sends no parameters and shows no chips. */
        fun empty(): Filter = fromPieces(emptyList())

        // Keeps the first piece's selection with the second piece's default and available values
        fun availabilityMerger(first: FilterPiece<*>, second: FilterPiece<*>): FilterPiece<*> = when {
            // Applies only to a same-type pair of the five listed types when the first piece has
            // values available and a non-default selection; e.g. a first GenreFilter selecting {x}
            // over available {x, y} becomes GenreFilter({x}, second.default, second.available).
            // Any other pair yields second.
            first is GenreFilter && second is GenreFilter && first.available.isNotEmpty() && !first.isDefault() ->
                GenreFilter(first.selected, second.default, second.available)
            first is SpecialGenreFilter && second is SpecialGenreFilter && first.available.isNotEmpty() && !first.isDefault() ->
                SpecialGenreFilter(first.selected, second.default, second.available)
            first is CountryFilter && second is CountryFilter && first.available.isNotEmpty() && !first.isDefault() ->
                CountryFilter(first.selected, second.default, second.available)
            first is VodFilter && second is VodFilter && first.available.isNotEmpty() && !first.isDefault() ->
                VodFilter(first.selected, second.default, second.available)
            first is YearFilter && second is YearFilter && first.available.isNotEmpty() && !first.isDefault() ->
                YearFilter(first.selected, second.default, second.available)
            else -> second
        }
    }
}
