/*
 * Models a filter over named VOD items whose request key defaults to VOD but can be replaced, and
 * copies and parcels keep that key. Selected items are used directly as tags, and the query sends
 * their ids as one comma-joined value. Parceling writes the three sets as counts plus items, then
 * the request key, and CREATOR reads them in that order.
 */
package com.cytavio.domain.entities.filter

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.cytavio.domain.entities.RequestKey

data class VodFilter(
    override val selected: Set<NamedItem>,
    override val default: Set<NamedItem>,
    override val available: Set<NamedItem>,
    override val requestKey: RequestKey = RequestKey.VOD
) : FilterPiece<NamedItem>, Parcelable {

    /**
     * Items are already NamedItem, so the source is returned unchanged and the context is not
     * used.
     */
    override fun namedItem(context: Context, source: NamedItem): NamedItem = source

    /**
     * Each selected item becomes a tag in set order, and an empty selection gives an empty list.
     */
    override fun tags(context: Context): List<NamedItem> = selected.toList()

    override fun typeErasingCopy(
        selected: Set<NamedItem>,
        default: Set<NamedItem>,
        available: Set<NamedItem>
    ): FilterPiece<NamedItem> =
        copy(selected = selected, default = default, available = available, requestKey = requestKey)

    override fun query(context: Context): List<Pair<String, Any?>> {
        // Always returns a single "vod" entry: ids "a" and "b" give "a,b", and with nothing
        // selected the value is an empty string.
        return listOf("vod" to selected.joinToString(",") { it.id })
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VodFilter> {
            override fun createFromParcel(parcel: Parcel) = VodFilter(
                selected = parcel.readInt().let { size ->
                    LinkedHashSet<NamedItem>(size).apply {
                        repeat(size) { add(NamedItem.CREATOR.createFromParcel(parcel)) }
                    }
                },
                default = parcel.readInt().let { size ->
                    LinkedHashSet<NamedItem>(size).apply {
                        repeat(size) { add(NamedItem.CREATOR.createFromParcel(parcel)) }
                    }
                },
                available = parcel.readInt().let { size ->
                    LinkedHashSet<NamedItem>(size).apply {
                        repeat(size) { add(NamedItem.CREATOR.createFromParcel(parcel)) }
                    }
                },
                requestKey = RequestKey.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<VodFilter?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(selected.size)
        selected.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(default.size)
        default.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(available.size)
        available.forEach { it.writeToParcel(parcel, flags) }
        requestKey.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0
}
