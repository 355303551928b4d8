/*
 * Describes a keyword filter over named items whose request key defaults to KEYWORD but can be
 * set. query turns the included selected items into a single keywords parameter, and
 * typeErasingCopy rebuilds the filter from new sets while keeping its key. The parcel layout is
 * the three size-prefixed sets followed by the request key, and CREATOR must read them in that
 * order.
 */
package com.cytavio.domain.entities.filter

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.cytavio.domain.entities.RequestKey

data class KeywordFilter(
    override val selected: Set<NamedItem>,
    override val default: Set<NamedItem>,
    override val available: Set<NamedItem>,
    override val requestKey: RequestKey = RequestKey.KEYWORD
) : ExcludingNameFilter {

    override fun toString(): String {
        return "KeywordFilter(selected=$selected, default=$default, available=$available, requestKey=$requestKey)"
    }

    /**
     * Carries over the current requestKey, so a copy made through FilterPiece keeps a non-default
     * key.
     */
    override fun typeErasingCopy(
        selected: Set<NamedItem>,
        default: Set<NamedItem>,
        available: Set<NamedItem>
    ): FilterPiece<NamedItem> {
        return copy(selected, default, available, requestKey)
    }

    /**
     * Joins the ids from includedSelected with the default ", " separator, so ids k1 and k2 give
     * "k1, k2". When nothing is included the value is null, but the keywords pair is still
     * returned.
     */
    override fun query(context: Context): List<Pair<String, Any?>> {
        val param = includedSelected(context)
            .takeIf { it.isNotEmpty() }
            ?.joinToString(transform = NamedItem::id)

        return listOf("keywords" to param)
    }

    // Each set is written as its size followed by its items.
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(selected.size)
        for (item in selected) {
            item.writeToParcel(dest, flags)
        }
        writeInt(default.size)
        for (item in default) {
            item.writeToParcel(dest, flags)
        }
        writeInt(available.size)
        for (item in available) {
            item.writeToParcel(dest, flags)
        }
        // Written after the sets, so the CREATOR reads it last.
        requestKey.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KeywordFilter> {
        /**
         * Reads the sets in write order into LinkedHashSets, which keeps the item order, and then
         * reads the request key.
         */
        override fun createFromParcel(parcel: Parcel): KeywordFilter = parcel.run {
            KeywordFilter(
                selected = readInt().let { size ->
                    LinkedHashSet<NamedItem>(size).apply {
                        repeat(size) {
                            add(NamedItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                default = readInt().let { size ->
                    LinkedHashSet<NamedItem>(size).apply {
                        repeat(size) {
                            add(NamedItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                available = readInt().let { size ->
                    LinkedHashSet<NamedItem>(size).apply {
                        repeat(size) {
                            add(NamedItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                requestKey = RequestKey.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<KeywordFilter?> {
            return arrayOfNulls(size)
        }
    }
}
