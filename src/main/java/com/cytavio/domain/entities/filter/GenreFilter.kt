/*
 * Holds a genre filter as three sets of named items (selected, default, available) plus a request
 * key, and turns the selection into "genres" and "exclude_genres" query parameters. Most behaviour
 * comes from ExcludingNameFilter's default methods, and those overrides forward to them unchanged.
 * Instances travel between Android components as a Parcel: writeToParcel writes the three sets and
 * then the key, and CREATOR must read them back in exactly that order.
 */
package com.cytavio.domain.entities.filter

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.cytavio.domain.entities.RequestKey

data class GenreFilter(
    override val selected: Set<NamedItem>,
    override val default: Set<NamedItem>,
    override val available: Set<NamedItem>,
    override val requestKey: RequestKey = RequestKey.GENRE,
) : ExcludingNameFilter {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GenreFilter> {
            override fun createFromParcel(parcel: Parcel): GenreFilter {
                // Each set is written as its size followed by its items
                val selectedSize = parcel.readInt()
                // LinkedHashSet keeps items in the order they were written, so iteration order
                // survives a round trip; the size is only a capacity hint.
                val selected = LinkedHashSet<NamedItem>(selectedSize)
                repeat(selectedSize) { selected.add(NamedItem.CREATOR.createFromParcel(parcel)) }
                val defaultSize = parcel.readInt()
                val default = LinkedHashSet<NamedItem>(defaultSize)
                repeat(defaultSize) { default.add(NamedItem.CREATOR.createFromParcel(parcel)) }
                val availableSize = parcel.readInt()
                val available = LinkedHashSet<NamedItem>(availableSize)
                repeat(availableSize) { available.add(NamedItem.CREATOR.createFromParcel(parcel)) }
                // The request key is read last because writeToParcel writes it after the three
                // sets.
                return GenreFilter(
                    selected = selected,
                    default = default,
                    available = available,
                    requestKey = RequestKey.CREATOR.createFromParcel(parcel),
                )
            }
            override fun newArray(size: Int): Array<GenreFilter?> = arrayOfNulls(size)
        }
    }

    override fun enabledAvailable(context: Context): List<NamedItem> {
        return super<ExcludingNameFilter>.enabledAvailable(context)
    }

    override fun excludedSelected(context: Context): List<NamedItem> {
        return super<ExcludingNameFilter>.excludedSelected(context)
    }

    override fun excludingTag(
        context: Context,
        item: NamedItem
    ): FilterPiece<NamedItem> {
        return super<ExcludingNameFilter>.excludingTag(context, item)
    }

    override fun includedSelected(context: Context): List<NamedItem> {
        return super<ExcludingNameFilter>.includedSelected(context)
    }

    override fun isDefault(): Boolean = super<ExcludingNameFilter>.isDefault()

    override fun namedItem(context: Context, item: NamedItem): NamedItem {
        return super<ExcludingNameFilter>.namedItem(context, item)
    }

    override fun query(context: Context): List<Pair<String, Any?>> {
        // Each side becomes null when empty, otherwise the item ids joined with joinToString's
        // default ", " separator; for included ids a and b, genres is "a, b".
        val genres = if (includedSelected(context).isEmpty()) null
        else includedSelected(context).joinToString { it.id }
        val excludeGenres = if (excludedSelected(context).isNotEmpty())
            excludedSelected(context).joinToString { it.id } else null
        // Both pairs are always returned, even when their values are null.
        return listOf(Pair("genres", genres), Pair("exclude_genres", excludeGenres))
    }

    override fun tags(context: Context): List<NamedItem> {
        return super<ExcludingNameFilter>.tags(context)
    }

    override fun typeErasingCopy(
        selected: Set<NamedItem>,
        default: Set<NamedItem>,
        available: Set<NamedItem>
    ): FilterPiece<NamedItem> {
        // The copy keeps this filter's request key; only the three sets change.
        return copy(selected, default, available, requestKey)
    }

    override fun typeErasingCopyAny(
        selected: Set<*>,
        default: Set<*>,
        available: Set<*>
    ): FilterPiece<*> {
        return super<ExcludingNameFilter>.typeErasingCopyAny(selected, default, available)
    }

    override fun describeContents(): Int = 0

    /**
     * Each set is written as its size followed by its items; changing this order needs the same
     * change in CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(selected.size)
        for (item in selected) item.writeToParcel(dest, flags)
        dest.writeInt(default.size)
        for (item in default) item.writeToParcel(dest, flags)
        dest.writeInt(available.size)
        for (item in available) item.writeToParcel(dest, flags)
        requestKey.writeToParcel(dest, flags)
    }
}
