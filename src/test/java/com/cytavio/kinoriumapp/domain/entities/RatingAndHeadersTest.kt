package com.cytavio.kinoriumapp.domain.entities

import android.content.Context
import android.text.style.ForegroundColorSpan
import androidx.test.core.app.ApplicationProvider
import com.cytavio.kinoriumapp.R
import entitymapper.toMovieListItem
import java.util.Calendar
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Ratings, year ranges and the premiere and episode headers of movie lists, as the lists show them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class RatingAndHeadersTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() = stopKoin()

    private fun shown(rating: Rating): Pair<String, Int> {
        val text = rating.spannable(context, R.color.black80, 16, 12, null)
        val colour = text.getSpans(0, 1, ForegroundColorSpan::class.java).single().foregroundColor
        return text.toString() to colour
    }

    /** Rounding, percent and colour by score; a missing rating keeps the caller's colour. */
    @Test
    fun ratingFormatted() {
        assertEquals("7.9" to context.getColor(R.color.greenStatusColor), shown(Rating(RatingType.IMDB, "7.94", "1200")))
        assertEquals("86%" to context.getColor(R.color.greenStatusColor), shown(Rating(RatingType.CRITICS, "85.6", "")))
        assertEquals("4.0" to context.getColor(R.color.redStatusColor), shown(Rating(RatingType.CYTAVIO, "4", "")))
        assertEquals("45%" to context.getColor(R.color.redStatusColor), shown(Rating(RatingType.CRITICS, "45", "")))
        assertEquals("—" to context.getColor(R.color.black80), shown(Rating(RatingType.CRITICS, "-", "")))
        assertEquals("12,345", Rating(RatingType.IMDB, "7", "12345").formattedCount(context))
    }

    /** A series shows its year range, a film its year, an unknown year nothing. */
    @Test
    fun yearRange() {
        assertEquals("2010 — 2015", Movie.formatYears(MovieType.SERIES, 2010, 2010 to 2015))
        assertEquals("2010", Movie.formatYears(MovieType.SERIES, 2010, 2010 to 2010))
        assertEquals("1999", Movie.formatYears(MovieType.MOVIE, 1999, 0 to 0))
        assertEquals("", Movie.formatYears(MovieType.MOVIE, null, 0 to 0))
    }

    /** The premiere header gives the date; the next episode's header adds the days left, in the plural. */
    @Test
    fun premiereAndEpisodeHeaders() {
        val date = Calendar.getInstance().apply { set(2031, Calendar.MARCH, 5) }.time
        val item = Movie.empty.copy(premiers = mapOf(app.model.PremierRegion.WORLD to app.model.PremierDate(emptyList(), date to "d MMMM yyyy")))
            .toMovieListItem()
        assertEquals("March 5, 2031", item.premierDateSectionHeader(context))

        fun episode(days: Int) = Episode(1, 1, 1, Date() to "d MMMM", "", "", false, false, days, null, null, null)
        assertEquals(true, item.copy(currentEpisode = episode(3)).premierDateSectionHeader(context).endsWith("\t3 days"))
        assertEquals(false, item.copy(currentEpisode = episode(1)).premierDateSectionHeader(context).contains("\t"))
    }
}
