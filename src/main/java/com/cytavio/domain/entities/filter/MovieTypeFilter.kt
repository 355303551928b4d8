/*
 * Models the movie-type part of a search filter as a Parcelable FilterPiece over the Type enum,
 * with selected, default and available sets and a request key. namedItem and tags turn selections
 * into chips, and query turns them into request parameters. excludingTag keeps at least one type
 * selected, so query, which reads the first selected type, has a value.
 */
package com.cytavio.domain.entities.filter

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.cytavio.domain.entities.RequestKey
import com.cytavio.kinoriumapp.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class MovieTypeFilter(
    override val selected: Set<Type>,
    override val default: Set<Type>,
    override val available: Set<Type>,
    override val requestKey: RequestKey = RequestKey.NAV_TYPE
) : FilterPiece<MovieTypeFilter.Type>, Parcelable {
    /**
     * Returns the same filter class with the new sets and keeps the current request key.
     */
    override fun typeErasingCopy(
        selected: Set<Type>,
        default: Set<Type>,
        available: Set<Type>
    ): FilterPiece<Type> =
        copy(selected, default, available, requestKey)

    override fun namedItem(context: Context, source: Type): NamedItem =
        NamedItem(
            id = "",
            name = context.getString(source.descriptionRes),
            isEnabled = true
        )

    /**
     * Delegates the removal to the FilterPiece default, then refills an emptied selection;
     * available must be non-empty here, or first() throws NoSuchElementException.
     */
    override fun excludingTag(context: Context, item: NamedItem): FilterPiece<Type> {
        val new = super.excludingTag(context, item)
        // A type filter always keeps one selection; fall back to the first available type
        return when (new.selected.isEmpty()) {
            true -> new.copy(selected = LinkedHashSet(listOf(available.first())))
            false -> new
        }
    }

    /**
     * Sends only the first selected type: for example, selected {SERIES} gives one pair made of
     * the key string and the string from movie_type_series_request_key. An empty selection throws.
     */
    override fun query(context: Context): List<Pair<String, Any>> {
        val key = requestKey.requestKey(context)
        val value = context.getString(selected.first().requestKeyRes)
        return listOf(Pair(key, value))
    }

    /**
     * A chip appears only when the choice differs from the default: selected {MOVIE} with default
     * {ALL} gives one MOVIE chip, and a selection equal to the default gives none.
     */
    override fun tags(context: Context): List<NamedItem> =
        if (selected.isNotEmpty() && selected != default) {
            listOf(namedItem(context, selected.first()))
        } else {
            emptyList()
        }

    enum class Type(
        @StringRes val requestKeyRes: Int,
        @StringRes val descriptionRes: Int
    ) : Parcelable {
        ALL(
            R.string.movie_type_all_request_key,
            R.string.movie_type_section_all
        ),
        MOVIE(
            R.string.movie_type_movie_request_key,
            R.string.movie_type_section_movie
        ),
        ANIMATION(
            R.string.movie_type_animation_request_key,
            R.string.movie_type_section_animation
        ),
        SERIES(
            R.string.movie_type_series_request_key,
            R.string.movie_type_section_serial
        );

        override fun describeContents(): Int = 0

        /**
         * Parcels the constant by name and restores it with valueOf, so renaming a constant breaks
         * reading data written under the old name.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        class Creator : Parcelable.Creator<Type> {
            override fun createFromParcel(parcel: Parcel): Type = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<Type?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Type> = Type.Creator()
        }
    }
}

/**
 * The first selected type of the piece stored under NAV_TYPE, or null when that piece is absent or
 * its selection is empty.
 */
val Filter.movieType: MovieTypeFilter.Type?
    get() = get<MovieTypeFilter.Type>(RequestKey.NAV_TYPE)?.selected?.firstOrNull() as MovieTypeFilter.Type?
