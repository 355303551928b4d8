/*
 * Checks how whole filters, built from genre, country, year, sort and hide-status pieces, turn
 * into the (name, value) pairs that query sends to the server. The first test merges the user's
 * pieces into the navigator list's starting filter and reads back the pairs. The second merges a
 * saved filter with the server's offer by availability, then checks the connections list's filter
 * and an empty filter. Koin's context is stopped after each test.
 */
package com.cytavio.kinoriumapp.extension

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.extension.forMovieListType
import app.extension.fromPieces
import app.model.getLabelRes
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.SortType
import com.cytavio.domain.entities.Status
import com.cytavio.domain.entities.filter.CountryFilter
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.domain.entities.filter.GenreFilter
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.domain.entities.filter.YearFilter
import com.cytavio.domain.util.ParcelableIntRange
import com.cytavio.kinoriumapp.domain.entities.filter.HideStatusFilter
import com.cytavio.kinoriumapp.domain.entities.filter.SortFilter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A whole user filter, as the filter screens build it, and what it sends to the server. */
@RunWith(RobolectricTestRunner::class)
class UserFilterTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private val drama = NamedItem("1", "drama", true)
    private val comedy = NamedItem("2", "comedy", true)
    /**
     * Horror differs from drama only by its fourth argument, and it is the one sent under
     * exclude_genres below, while drama goes under genres.
     */
    private val horror = NamedItem("3", "horror", true, true)

    @After
    fun tearDown() = stopKoin()

    /** The navigator's filter with the user's genres, years, sort and hidden statuses. */
    @Test
    fun userFilterBecomesQueryParameters() {
        val start = Filter.forMovieListType(MovieListType.NAVIGATOR, true, context)
        // The user's pieces are wrapped into one Filter and merged over the navigator's starting
        // filter.
        val chosen = start.merged(fromPieces(listOf(
            GenreFilter(linkedSetOf(drama, horror), emptySet(), setOf(drama, comedy, horror)),
            YearFilter(setOf(ParcelableIntRange(1990, 2000)), emptySet(), setOf(ParcelableIntRange(1900, 2030))),
            SortFilter(setOf(SortType.YEAR), setOf(SortType.POPULARITY), setOf(SortType.POPULARITY, SortType.YEAR)),
            HideStatusFilter(linkedSetOf(Status.DONE, Status.NEVER), emptySet(), Status.entries.toSet()),
        )))
        val query = chosen.query(context)
        // Only the order and hide_status pairs are compared: order carries the sort's label text,
        // and hide_status joins the linked set's statuses with commas in their insertion order,
        // giving done,never.
        assertEquals(
            listOf("order" to context.getString(SortType.YEAR.getLabelRes()), "hide_status" to "done,never"),
            query.filter { it.first == "hide_status" || it.first == "order" }
        )
        // Pairs with a null value are skipped; comedy, available but not selected, appears in
        // neither list.
        assertEquals(listOf("genres" to "1", "exclude_genres" to "3"), query.filter { it.first.endsWith("genres") && it.second != null })
        // The one range 1990 to 2000 becomes two Int bounds, years_min 1990 and years_max 2000.
        assertEquals(listOf("years_min" to 1990, "years_max" to 2000), query.filter { it.first.startsWith("years") })
    }

    /** A saved filter keeps the user's choice where the server still offers it; an empty filter sends only its sort. */
    @Test
    fun savedFilterMergedByAvailabilityAndEmptyFilter() {
        val saved = fromPieces(listOf(
            GenreFilter(setOf(drama), emptySet(), setOf(drama, comedy)),
            CountryFilter(setOf(comedy), emptySet(), emptySet()),
        ))
        val server = fromPieces(listOf(
            GenreFilter(emptySet(), emptySet(), setOf(drama, comedy, horror)),
            CountryFilter(emptySet(), emptySet(), setOf(horror)),
        ))
        // Drama stays selected because the server still offers it, and the available genres become
        // the server's three. The saved country comedy is not among the server's countries (only
        // horror), so that selection ends up empty.
        val merged = saved.mergedByAvailability(server)
        assertEquals(setOf(drama), merged.getAny(RequestKey.GENRE)!!.selected)
        assertEquals(setOf(drama, comedy, horror), merged.getAny(RequestKey.GENRE)!!.available)
        assertEquals(emptySet<Any>(), merged.getAny(RequestKey.COUNTRY)!!.selected)

        val connections = Filter.forMovieListType(MovieListType.CONNECTIONS, false, context)
        // With the false flag this list's filter yields only the order pair.
        assertEquals(listOf("order"), connections.query(context).map { it.first })
        assertEquals(true, Filter.empty().isEmpty())
        // An empty filter sends no pairs at all, not even an order.
        assertEquals(emptyList<Pair<String, Any?>>(), Filter.empty().query(context))
    }
}
