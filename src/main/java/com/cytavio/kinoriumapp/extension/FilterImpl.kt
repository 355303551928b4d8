/*
 * Holds an ordered, possibly null set of filter pieces and implements Filter on top of it:
 * equality, hashing, exclusion, merging, whitelisting and Parcel serialization. Accessors such as
 * sort, genres or year are extension properties that pick pieces out of the set. excluding and
 * mergedBy build their results through fromPieces. The Parcel layout written by writeToParcel must
 * be read back in the same order by the Parcel constructor.
 */
package com.cytavio.kinoriumapp.extension

import android.os.Parcel
import android.os.Parcelable
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.filter.AdjectiveFilter
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.domain.entities.filter.FilterPiece
import com.cytavio.domain.entities.filter.KeywordFilter
import com.cytavio.domain.entities.filter.LastMonthFilter
import com.cytavio.domain.entities.filter.ProductionCompanyFilter
import com.cytavio.domain.entities.filter.StatusFilter
import com.cytavio.domain.entities.filter.VodFilter
import com.cytavio.domain.entities.filter.YearFilter
import com.cytavio.domain.entities.filter.adjectives
import com.cytavio.domain.entities.filter.age
import com.cytavio.domain.entities.filter.box
import com.cytavio.domain.entities.filter.budget
import com.cytavio.domain.entities.filter.countries
import com.cytavio.domain.entities.filter.criticsRating
import com.cytavio.domain.entities.filter.genres
import com.cytavio.domain.entities.filter.imdbRating
import com.cytavio.domain.entities.filter.keywords
import com.cytavio.domain.entities.filter.cytavioRating
import com.cytavio.domain.entities.filter.movieListType
import com.cytavio.domain.entities.filter.movieType
import com.cytavio.domain.entities.filter.productionCompany
import com.cytavio.domain.entities.filter.specialGenres
import com.cytavio.domain.entities.filter.statusList
import com.cytavio.domain.entities.filter.userRating
import com.cytavio.domain.entities.filter.vods
import com.cytavio.domain.entities.filter.year
import com.cytavio.domain.util.ParcelableIntRange
import com.cytavio.kinoriumapp.domain.entities.filter.hideStatus
import com.cytavio.kinoriumapp.domain.entities.filter.sort
import app.extension.fromPieces
import kotlin.reflect.KClass

data class FilterImpl(override val components: LinkedHashSet<FilterPiece<*>>?) : Filter {

    /**
     * Most pieces must match exactly, but year, genres, countries, special genres, adjectives and
     * keywords also count as equal when both filters hold the default value. Year needs more: both
     * first ranges must span more than one value. For countries, special genres, adjectives and
     * keywords, an extra clause fails only when this filter has no available options and the other
     * has some. Genre available lists must be equal.
     */
    override fun equals(other: Any?): Boolean {
        val other = other as? Filter

        return sort == other?.sort &&
                movieType == other?.movieType &&
                movieListType == other?.movieListType &&
                (year == other?.year || getAny(RequestKey.YEAR)?.isDefault() == true && ((getAny(RequestKey.YEAR)?.available?.firstOrNull() as? ParcelableIntRange)?.value?.count() ?: 0) > 1 && (other?.getAny(RequestKey.YEAR)?.isDefault() == true && ((other?.getAny(RequestKey.YEAR)?.available?.firstOrNull() as? ParcelableIntRange)?.value?.count() ?: 0) > 1)) &&
                userRating == other?.userRating &&
                cytavioRating == other?.cytavioRating &&
                imdbRating == other?.imdbRating &&
                criticsRating == other?.criticsRating &&
                budget == other?.budget &&
                box == other?.box &&
                age == other?.age &&
                productionCompany == other?.productionCompany &&
                (genres == other?.genres || getAny(RequestKey.GENRE)?.isDefault() == true && other?.getAny(RequestKey.GENRE)?.isDefault() == true) &&
                (getAny(RequestKey.GENRE)?.available == other?.getAny(RequestKey.GENRE)?.available) &&
                (countries == other?.countries || getAny(RequestKey.COUNTRY)?.isDefault() == true && other?.getAny(RequestKey.COUNTRY)?.isDefault() == true) &&
                (!getAny(RequestKey.COUNTRY)?.available.isNullOrEmpty() || other?.getAny(RequestKey.COUNTRY)?.available.isNullOrEmpty()) &&
                (specialGenres == other?.specialGenres || getAny(RequestKey.SPECIAL_GENRE)?.isDefault() == true && other?.getAny(RequestKey.SPECIAL_GENRE)?.isDefault() == true) &&
                (!getAny(RequestKey.SPECIAL_GENRE)?.available.isNullOrEmpty() || other?.getAny(RequestKey.SPECIAL_GENRE)?.available.isNullOrEmpty()) &&
                (adjectives == other?.adjectives || getAny(RequestKey.ADJECTIVE)?.isDefault() == true && other?.getAny(RequestKey.ADJECTIVE)?.isDefault() == true) &&
                (!getAny(RequestKey.ADJECTIVE)?.available.isNullOrEmpty() || other?.getAny(RequestKey.ADJECTIVE)?.available.isNullOrEmpty()) &&
                (keywords == other?.keywords || getAny(RequestKey.KEYWORD)?.isDefault() == true && other?.getAny(RequestKey.KEYWORD)?.isDefault() == true) &&
                (!getAny(RequestKey.KEYWORD)?.available.isNullOrEmpty() || other?.getAny(RequestKey.KEYWORD)?.available.isNullOrEmpty()) &&
                hideStatus == other?.hideStatus &&
                vods == other?.vods &&
                statusList == other?.statusList
    }

    /**
     * Leaves out year, genres, countries, special genres, adjectives and keywords, because equals
     * can treat differing values of these as equal, so filters that are equal still get equal hash
     * codes.
     */
    override fun hashCode(): Int = listOf(sort, movieType, movieListType, userRating, cytavioRating, imdbRating, criticsRating, budget, box, age, productionCompany, hideStatus, vods, statusList).hashCode()

    override fun excluding(vararg types: KClass<out FilterPiece<*>>): Filter {
        // Drops each component that is an instance of any listed type; with no types given, every
        // component is kept.
        return fromPieces(all().filter { component -> types.all { !it.isInstance(component) } })
    }

    /**
     * otherFilter is cast to FilterImpl, so any other Filter implementation throws here. The
     * result lists pieces unique to this filter, then pieces unique to the other, then merged
     * shared keys. For example, this {SORT, YEAR} and other {YEAR, GENRE} give SORT, GENRE and
     * merger(this YEAR, other YEAR).
     */
    override fun mergedBy(otherFilter: Filter, merger: (FilterPiece<*>, FilterPiece<*>) -> FilterPiece<*>): Filter {
        val thisKeys = nonNullComponents.map(FilterPiece<*>::requestKey).toSet()
        val otherKeys = (otherFilter as FilterImpl).nonNullComponents.map(FilterPiece<*>::requestKey).toSet()

        val thisUnique = nonNullComponents.filterNot { it.requestKey in otherKeys }
        val otherUnique = otherFilter.nonNullComponents.filterNot { it.requestKey in thisKeys }

        val commonMerged = nonNullComponents
            .filter { it.requestKey in otherKeys }
            .map { currentComponent -> merger(currentComponent, otherFilter.getAny(currentComponent.requestKey)!!) }

        return fromPieces(thisUnique + otherUnique + commonMerged)
    }

    /**
     * The type argument is not used. Vod pieces are dropped when they have no available options.
     * Year pieces are dropped when their first range covers at most one value: 2020..2020 counts 1
     * and is dropped, 2019..2020 counts 2 and is kept, and a missing range counts as 0.
     */
    override fun whitelistedComponents(type: MovieListType): List<FilterPiece<*>> = all().filterNot {
        it is LastMonthFilter ||
                it is ProductionCompanyFilter ||
                it is AdjectiveFilter ||
                it is KeywordFilter ||
                it is StatusFilter ||
                it is VodFilter && it.available.isEmpty() ||
                it is YearFilter && ((it.available.firstOrNull() as ParcelableIntRange?)?.value?.count() ?: 0) <= 1
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val components = this.components

        if (components != null) {
            // A 1 flag then the size tell the reader how many pieces follow; a null set writes
            // only 0.
            dest.writeInt(1)
            dest.writeInt(components.size)
            components.forEach { dest.writeParcelable(it, flags) }
        } else {
            dest.writeInt(0)
        }
    }

    /**
     * Reads the flag, size and pieces in the order writeToParcel wrote them, loading each piece
     * with this class's class loader and asserting it is non-null.
     */
    constructor(source: Parcel) : this({
        if (source.readInt() == 0) {
            null
        } else {
            val size = source.readInt()
            // LinkedHashSet keeps the pieces in the order they were written.
            val result = LinkedHashSet<FilterPiece<*>>(size)
            repeat(size) { result.add(source.readParcelable(FilterImpl::class.java.classLoader)!!) }
            result
        }
    }())

    companion object {

        // @JvmField exposes CREATOR as a static field, which the Android Parcelable contract looks
        // up by name.
        @JvmField
        val CREATOR: Parcelable.Creator<FilterImpl> = object : Parcelable.Creator<FilterImpl> {
            override fun createFromParcel(source: Parcel): FilterImpl = FilterImpl(source)

            override fun newArray(size: Int): Array<FilterImpl?> = arrayOfNulls(size)
        }
    }
}
