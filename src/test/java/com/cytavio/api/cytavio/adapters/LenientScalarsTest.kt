/*
 * Decodes user-data, episode and movie JSON through the app's Moshi. Numbers and booleans sent as
 * strings are coerced, and a single object stands in for a one-element list. Partial dates yield
 * both a date and a display pattern that matches their precision, and unreadable values fall back
 * instead of throwing.
 */
package com.cytavio.api.cytavio.adapters

import api.GsonBuilderFactory
import com.cytavio.api.cytavio.entities.EpisodeEntity
import com.cytavio.api.cytavio.entities.MovieEntity
import com.cytavio.api.cytavio.entities.UserDataEntity
import com.squareup.moshi.Moshi
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Scalars the server sends in loose forms, partial dates, and item-or-list values. */
@RunWith(RobolectricTestRunner::class)
class LenientScalarsTest {
    /**
     * The factory's result is cast to Moshi.Builder, so every adapter here is built with whatever
     * the factory registered.
     */
    private val moshi = (GsonBuilderFactory().invoke() as Moshi.Builder).build()
    private val userData = moshi.adapter(UserDataEntity::class.java)
    private val episodes = moshi.adapter(EpisodeEntity::class.java)

    @Test
    fun looseScalarsPartialDatesAndItemOrList() {
        // A lone object under episodes_next_check is read as a one-item list. "2021-07" has no
        // day, so it decodes to 1 July 2021 with a month-and-year pattern.
        val one = userData.fromJson("""{"rating":"8","isNow":"1","episodes_next_check":
            {"episode_id":"31","season":"2","air_date":"2021-07","checked":1}}""")!!
        assertEquals(8, one.rating)
        assertEquals(true, one.isNow)
        val episode = one.nextEpisodes.single()
        assertEquals(listOf(31, 2, 1), listOf(episode.id, episode.season, if (episode.isChecked) 1 else 0))
        val month = Calendar.getInstance().apply { time = episode.date!!.first }
        assertEquals(listOf(2021, Calendar.JULY, 1), listOf(month.get(Calendar.YEAR), month.get(Calendar.MONTH), month.get(Calendar.DAY_OF_MONTH)))
        assertEquals("LLLL yyyy", episode.date!!.second)

        // A year alone gets the pattern yyyy and a full date gets d MMMM yyyy; the string "false"
        // reads as false.
        val many = userData.fromJson("""{"rating":7,"isNow":"false","episodes_next_check":
            [{"episode_id":32,"air_date":"2019"},{"episode_id":33,"air_date":"2019-12-24","special":"0"}]}""")!!
        assertEquals(7, many.rating)
        assertEquals(false, many.isNow)
        assertEquals(listOf(32, 33), many.nextEpisodes.map { it.id })
        assertEquals(listOf("yyyy", "d MMMM yyyy"), many.nextEpisodes.map { it.date!!.second })
    }

    @Test
    fun scalarsThatCannotBeReadFallBackInsteadOfFailing() {
        val episode = episodes.fromJson("""{"episode_id":5,"season":"n/a","user_rating":true,"air_date":"soon","checked":"","special":"no"}""")!!
        assertEquals(0, episode.season)       // no number in the string
        assertEquals(1, episode.userRating)   // true counts as 1
        assertNull(episode.date)              // no parser matches "soon"
        assertEquals(false, episode.isChecked) // blank string
        assertEquals(true, episode.isSpecial)  // only "false", "0" and blank are false
    }

    @Test
    fun episodesAreACountOrASkippedList() {
        val movies = moshi.adapter(MovieEntity::class.java)
        // A string count is read as a number. A list under episodes is skipped instead, so the
        // result has count 0 and an empty list.
        assertEquals(12, movies.fromJson("""{"name":"A","episodes":"12"}""")!!.episodeListOrCount.count)
        val listed = movies.fromJson("""{"name":"B","episodes":[{"episode_id":1}]}""")!!.episodeListOrCount
        assertEquals(listOf(0, 0), listOf(listed.count, listed.list.size))
    }
}
