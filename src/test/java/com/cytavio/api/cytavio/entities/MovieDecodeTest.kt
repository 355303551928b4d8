/*
 * Decodes server envelopes for a movie page and a movie list page through the app's Moshi. The
 * tests check string-to-number coercion, alternate id keys, the nested cast, rating and premiere
 * maps, and trailer sizes. They also check that a missing name is rejected, while a zero id only
 * leaves isMovie unset.
 */
package com.cytavio.api.cytavio.entities

import api.GsonBuilderFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A movie page and a movie list page, as the server sends them, through the app's Moshi. */
@RunWith(RobolectricTestRunner::class)
class MovieDecodeTest {
    private val moshi = (GsonBuilderFactory().invoke() as Moshi.Builder).build()

    /**
     * Builds an adapter for ApiDataResult<T> from the reified type, decodes the whole envelope and
     * unwraps its data with getOrThrow. Each test therefore names only the entity type.
     */
    private inline fun <reified T> envelope(json: String): T? =
        moshi.adapter<ApiDataResult<T>>(Types.newParameterizedType(ApiDataResult::class.java, T::class.java))
            .fromJson(json)!!.getOrThrow()

    @Test
    fun moviePageWithCastRatingsPremieresAndTrailers() {
        // Ids, the year and the rating values arrive as strings. Cast and ratings are maps keyed
        // by the JSON object's field names, and the ru premiere carries only a year and month.
        val movie = envelope<MovieEntity>("""{"resultCode":0,"data":{"id":"101","name":"North Road","year":"2019",
            "genre_list":[{"id":"1","name":"Drama"}],
            "cast":{"director":[{"persona_id":5,"name":"Ann Lee"}],
                    "actor":[{"persona_id":6,"name":"Bob Ray","role":"Pilot"},{"persona_id":7,"name":"Cid Oh","role":null}]},
            "ratingData":{"imdb":{"rating":"7.9","cnt":"1200"},"critics":{"rating":"81"}},
            "premierData":{"world":{"premier_date":"2019-05-03"},"ru":{"premier_date":"2019-06","distributorData":[]}},
            "trailers":[{"trailer_id":"t1","width":1280,"height":720,"title":"Teaser","sizes":{"hd":[1280,720]}},
                        {"trailer_id":"t2","width":640,"height":360,"flags":["dub"]}]}}""")!!

        assertEquals(101, movie.id)
        assertEquals(true, movie.isMovie)
        assertEquals("North Road", movie.title)
        assertEquals(2019, movie.year)
        assertEquals(listOf("Drama"), movie.genres.map { it.name })
        assertEquals(listOf(5), movie.cast.getValue("director").map { it.id })
        assertEquals(listOf("Pilot", null), movie.cast.getValue("actor").map { it.roleName })
        assertEquals(RatingEntity("7.9", "1200"), movie.ratingData["imdb"])
        // A rating without cnt keeps a null count instead of failing.
        assertEquals(RatingEntity("81", null), movie.ratingData["critics"])
        val world = Calendar.getInstance().apply { time = movie.premiers!!.worldDate!!.date!!.first }
        assertEquals(listOf(2019, Calendar.MAY, 3), listOf(world.get(Calendar.YEAR), world.get(Calendar.MONTH), world.get(Calendar.DAY_OF_MONTH)))
        assertEquals("d MMMM yyyy", movie.premiers!!.worldDate!!.date!!.second)
        // The world premiere has a full date and the ru one only a year and month, so their
        // patterns differ. The us entry is absent and stays null.
        assertEquals("LLLL yyyy", movie.premiers!!.ruDate!!.date!!.second)
        assertNull(movie.premiers!!.usDate)
        assertEquals(listOf("t1", "t2"), movie.trailers!!.map { it.trailerId })
        assertEquals(listOf(1280, 720), movie.trailers!![0].sizes["hd"])
        assertEquals(listOf("dub"), movie.trailers!![1].flags)
    }

    @Test
    fun movieListPage() {
        val page = envelope<MovieListEntity>("""{"resultCode":0,"data":{"hasMore":true,"count":25,
            "list":[{"id":1,"name":"A"},{"movie_id":"2","name":"B","isSerial":true,"seasons":3}]}}""")!!
        assertTrue(page.hasMore)
        assertEquals(25, page.count)
        assertEquals(listOf(1, 2), page.list.map { it.id })
        assertEquals(listOf(false, true), page.list.map { it.isSeries })
        assertEquals(3, page.list[1].seasonCount)
    }

    @Test
    fun movieWithoutIdIsNoMovieAndWithoutNameIsRejected() {
        val adapter: JsonAdapter<MovieEntity> = moshi.adapter(MovieEntity::class.java)
        val noId = adapter.fromJson("""{"name":"Untitled","id":0,"movie_id":-3}""")!!
        assertEquals(0, noId.id)
        // A zero id decodes, but isMovie stays null instead of false, and the negative movie_id
        // does not replace the id.
        assertNull(noId.isMovie)
        try {
            adapter.fromJson("""{"id":5}""")
            throw AssertionError("a movie without a name was accepted")
        } catch (e: JsonDataException) {
            // The decode error must name the missing field.
            assertTrue(e.message!!, e.message!!.contains("name"))
        }
    }
}
