/*
 * Checks that a list of filter pieces becomes one ordered list of query parameter pairs. The
 * pieces are sorted by their request key's filter priority, then each piece's query output is
 * joined in that order. The expected list therefore fixes both how each piece encodes itself and
 * where it falls among the others. Robolectric supplies the context that query takes.
 */
package com.cytavio.domain.entities.filter

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.Status
import com.cytavio.domain.util.ParcelableIntRange
import com.cytavio.domain.util.ParcelableTriple
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilterQueryTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Items built with excluded set to true go to the exclude_ parameter, as genre 7 goes to
     * exclude_genres.
     */
    private fun named(id: String, excluded: Boolean = false) = NamedItem(id, "name $id", true, excluded)
    private fun range(first: Int, last: Int) = ParcelableIntRange(first, last)

    /** A user's choices, piece by piece, become the request's query parameters. */
    @Test
    fun userFilterBecomesQueryParameters() {
        // The country piece holds only the excluded 10, so it sends countries as null beside
        // exclude_countries.
        val pieces: List<FilterPiece<*>> = listOf(
            GenreFilter(linkedSetOf(named("1"), named("5"), named("7", excluded = true)), emptySet(), setOf(named("1"))),
            CountryFilter(linkedSetOf(named("10", excluded = true)), emptySet(), setOf(named("10"))),
            YearFilter(setOf(range(1990, 2000)), setOf(range(1900, 2030)), setOf(range(1900, 2030))),
            CytavioRatingFilter(setOf(range(7, 10)), setOf(range(1, 10)), setOf(range(1, 10))),
            ImdbRatingFilter(setOf(range(6, 9)), setOf(range(1, 10)), setOf(range(1, 10))),
            VodFilter(linkedSetOf(named("3"), named("4")), emptySet(), setOf(named("3"), named("4"))),
            KeywordFilter(linkedSetOf(named("99")), emptySet(), emptySet()),
            ProductionCompanyFilter(setOf(ParcelableTriple(12, "studio", "Studio")), emptySet(), emptySet()),
            LastMonthFilter(setOf(true), setOf(false), setOf(true, false)),
            StatusFilter(linkedSetOf(Status.NOW, Status.DONE), emptySet(), Status.entries.toSet()),
            MovieListTypeFilter(setOf(MovieListType.ONLINE)),
        )
        // The sort puts the month flag and the statuses first and the keywords last. Without it,
        // the output would follow the order of the list above.
        val query = pieces.sortedBy { it.requestKey.filterPriority }.flatMap { it.query(context) }
        // Genre ids are joined with a comma and a space ("1, 5"), but vod ids with a bare comma
        // ("3,4"). Statuses are indexed from 0, ranges split into _min and _max, and the company
        // triple sends its type before its id.
        assertEquals(
            listOf(
                "filter[month]" to true,
                "filter[status][0]" to "now",
                "filter[status][1]" to "done",
                "genres" to "1, 5",
                "exclude_genres" to "7",
                "countries" to null,
                "exclude_countries" to "10",
                "vod" to "3,4",
                "years_min" to 1990,
                "years_max" to 2000,
                "kr_rating_min" to 7,
                "kr_rating_max" to 10,
                "imdb_rating_min" to 6,
                "imdb_rating_max" to 9,
                "list" to "online",
                "company_type" to "studio",
                "companies" to "12",
                "keywords" to "99",
            ),
            query
        )
    }
}
