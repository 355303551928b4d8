/*
 * Models the last-month filter piece as sets of Boolean values: a selected, a default and an
 * available set, keyed by RequestKey.LAST_MONTH. The query method turns the first selected value
 * into a single month parameter. The tags method returns an empty list, so this piece adds no tags
 * of its own. Instances cross process boundaries through writeToParcel and CREATOR, which must
 * read the three sets and the request key back in the same order they were written.
 */
package com.cytavio.domain.entities.filter

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.cytavio.domain.entities.RequestKey

/**
 * Each Boolean set can hold at most two distinct values. The requestKey parameter defaults to
 * LAST_MONTH, so callers can pass only the three sets.
 */
data class LastMonthFilter(
    override val selected: Set<Boolean>,
    override val default: Set<Boolean>,
    override val available: Set<Boolean>,
    override val requestKey: RequestKey = RequestKey.LAST_MONTH,
) : FilterPiece<Boolean>, Parcelable {
    override fun namedItem(context: Context, source: Boolean): NamedItem {
        TODO("Not yet implemented")
    }

    override fun excludingTag(
        context: Context,
        item: NamedItem
    ) = super.excludingTag(context, item)

    /**
     * Takes the first selected value in iteration order, or null when the selection is empty, and
     * always returns exactly one pair. For example, selected = {true} gives [("filter[month]",
     * true)], and an empty set gives [("filter[month]", null)].
     */
    override fun query(
        context: Context
    ): List<Pair<String, Any?>> =
        selected
            .firstOrNull()
            .let { value ->
                listOf("filter[month]" to value)
            }

    override fun tags(
        context: Context
    ): List<NamedItem> = emptyList()

    override fun typeErasingCopyAny(
        selected: Set<*>,
        default: Set<*>,
        available: Set<*>,
    ): FilterPiece<*> = super.typeErasingCopyAny(selected, default, available)

    /**
     * Rebuilds the piece through the data-class copy, so requestKey is carried over unchanged.
     */
    override fun typeErasingCopy(
        selected: Set<Boolean>,
        default: Set<Boolean>,
        available: Set<Boolean>
    ) = this.copy(
        selected = selected,
        default = default,
        available = available,
    )

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<LastMonthFilter> = object : Parcelable.Creator<LastMonthFilter> {
            override fun createFromParcel(parcel: Parcel): LastMonthFilter {
                // Reads a count, then that many ints, mapping any nonzero int to true. A linked
                // set keeps the written order, so firstOrNull in query picks the same value after
                // a round trip. For example, the ints 1 then 1 read back as {true}.
                val selected = parcel.let { nonNullableParcel ->
                    parcel.readInt().let { count ->
                        (0 until count).mapTo(linkedSetOf()) { nonNullableParcel.readInt() != 0 }
                    }
                }
                val default = parcel.let { nonNullableParcel ->
                    parcel.readInt().let { count ->
                        (0 until count).mapTo(linkedSetOf()) { nonNullableParcel.readInt() != 0 }
                    }
                }
                val available = parcel.let { nonNullableParcel ->
                    parcel.readInt().let { count ->
                        (0 until count).mapTo(linkedSetOf()) { nonNullableParcel.readInt() != 0 }
                    }
                }
                // The request key is read last because writeToParcel writes it after the three
                // sets.
                return LastMonthFilter(
                    selected = selected,
                    default = default,
                    available = available,
                    requestKey = parcel.let { nonNullableParcel ->
                        RequestKey.CREATOR.createFromParcel(nonNullableParcel)
                    },
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<LastMonthFilter>(size)
        }
    }

    // Each set is written as its size followed by its elements
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        // The iterator is created first and the size is written inside apply, so the size int
        // comes before the elements. Each Boolean becomes 1 or 0, so {true, false} writes 2, 1, 0.
        with (dest.let { nonNullableParcel ->
            selected.iterator().apply {
                nonNullableParcel.writeInt(selected.size)
            }
        }) {
            while (hasNext()) {
                dest.writeInt(if (next()) 1 else 0)
            }
        }
        with (dest.let { nonNullableParcel ->
            default.iterator().apply {
                nonNullableParcel.writeInt(default.size)
            }
        }) {
            while (hasNext()) {
                dest.writeInt(if (next()) 1 else 0)
            }
        }
        with (dest.let { nonNullableParcel ->
            available.iterator().apply {
                nonNullableParcel.writeInt(available.size)
            }
        }) {
            while (hasNext()) {
                dest.writeInt(if (next()) 1 else 0)
            }
        }
        requestKey.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LastMonthFilter) return false

        if (selected != other.selected) return false
        if (default != other.default) return false
        if (available != other.available) return false
        // The request key is compared by reference rather than with equals.
        if (requestKey !== other.requestKey) return false

        return true
    }

    /**
     * Combines the same four fields that equals compares, so equal pieces hash alike.
     */
    override fun hashCode(): Int {
        var result = selected.hashCode()
        result = 31 * result + default.hashCode()
        result = 31 * result + available.hashCode()
        result = 31 * result + requestKey.hashCode()
        return result
    }

    override fun toString(): String =
        "LastMonthFilter(selected=$selected, default=$default, available=$available, requestKey=$requestKey)"
}
