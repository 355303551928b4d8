package com.cytavio.domain.entities.filter

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cytavio.domain.util.ParcelableIntRange
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilterChipsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private val drama = NamedItem("1", "drama", true)
    private val comedy = NamedItem("2", "comedy", true)
    private val horror = NamedItem("3", "horror", true, true)
    private val allYears = ParcelableIntRange(1900, 2030)

    /** Chips show the chosen genres and year range; removing a chip drops only that piece. */
    @Test
    fun filterShownAsChipsAndOneChipRemoved() {
        val genres = GenreFilter(linkedSetOf(drama, comedy, horror), emptySet(), setOf(drama, comedy, horror))
        val years = YearFilter(setOf(ParcelableIntRange(1990, 2000)), setOf(allYears), setOf(allYears))

        val chips = genres.tags(context) + years.tags(context)
        assertEquals(listOf("drama", "comedy", "horror", "Years: 1990 \u2013 2000"), chips.map { it.name.toString() })

        val withoutComedy = genres.excludingTag(context, chips[1])
        assertEquals(listOf(drama, horror), withoutComedy.selected.toList())
        assertEquals(listOf("genres" to "1", "exclude_genres" to "3"), withoutComedy.query(context))

        // Removing the last range falls back to the whole range, which sends no parameters.
        val withoutYears = years.excludingTag(context, chips[3])
        assertEquals(setOf(allYears), withoutYears.selected)
        assertEquals(emptyList<Pair<String, Any?>>(), withoutYears.query(context))
        assertEquals(emptyList<NamedItem>(), withoutYears.tags(context))
    }

    /** A saved selection is kept with the server's new availability; an untouched piece is replaced. */
    @Test
    fun savedFilterMergedWithServerAvailability() {
        val saved = GenreFilter(setOf(drama), emptySet(), setOf(drama, comedy))
        val fromServer = GenreFilter(emptySet(), emptySet(), setOf(drama, comedy, horror))
        val merged = Filter.availabilityMerger(saved, fromServer) as GenreFilter
        assertEquals(setOf(drama), merged.selected)
        assertEquals(setOf(drama, comedy, horror), merged.available)

        // Nothing available before: the server's piece replaces the saved one whole.
        val empty = CountryFilter(setOf(drama), emptySet(), emptySet())
        val serverCountries = CountryFilter(emptySet(), emptySet(), setOf(comedy))
        assertSame(serverCountries, Filter.availabilityMerger(empty, serverCountries))

        // Pieces the merger does not know are always taken from the server.
        val savedKeywords = KeywordFilter(setOf(drama), emptySet(), setOf(drama))
        val serverKeywords = KeywordFilter(emptySet(), emptySet(), setOf(comedy))
        assertSame(serverKeywords, Filter.availabilityMerger(savedKeywords, serverKeywords))
    }

    /** Empty selections: name filters send null values, the month flag is sent as null, statuses send nothing. */
    @Test
    fun emptyFilterPiecesSendNoValues() {
        assertEquals(
            listOf("genres" to null, "exclude_genres" to null),
            GenreFilter(emptySet(), emptySet(), emptySet()).query(context)
        )
        assertEquals(listOf("filter[month]" to null), LastMonthFilter(emptySet(), emptySet(), emptySet()).query(context))
        assertEquals(emptyList<Pair<String, Any?>>(), StatusFilter(emptySet(), emptySet(), emptySet()).query(context))
        assertEquals(
            emptyList<Pair<String, Any?>>(),
            UserRatingFilter(setOf(ParcelableIntRange(1, 10)), setOf(ParcelableIntRange(1, 10)), setOf(ParcelableIntRange(1, 10))).query(context)
        )
    }

    /** A movie type chip always keeps one type: removing the only one falls back to the first available. */
    @Test
    fun typeChipFallsBackToFirstAvailableType() {
        val types = MovieTypeFilter(
            setOf(MovieTypeFilter.Type.SERIES),
            setOf(MovieTypeFilter.Type.ALL),
            linkedSetOf(MovieTypeFilter.Type.ALL, MovieTypeFilter.Type.SERIES)
        )
        val chip = types.tags(context).single()
        assertEquals("Series", chip.name)
        val removed = types.excludingTag(context, chip)
        assertEquals(setOf(MovieTypeFilter.Type.ALL), removed.selected)
        assertEquals(listOf("nav_type" to "all"), removed.query(context))
    }

    /** A filter piece survives a parcel round trip (how filters travel between screens). */
    @Test
    fun filterPieceSurvivesParcel() {
        val years = YearFilter(setOf(ParcelableIntRange(1990, 2000)), setOf(allYears), setOf(allYears))
        val parcel = android.os.Parcel.obtain()
        parcel.writeParcelable(years, 0)
        parcel.setDataPosition(0)
        assertEquals(years, parcel.readParcelable<YearFilter>(YearFilter::class.java.classLoader))
        parcel.recycle()
    }
}
