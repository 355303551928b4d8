package com.cytavio.domain.entities

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EntityTypeTest {
    private fun resolve(link: String) = EntityType.fromUri(Uri.parse(link), "Title")

    /** App links and site links open a movie, a person, a user or a plain URL. */
    @Test
    fun deepLinksResolveToTargets() {
        assertEquals(EntityType.MovieEntity(42, "Title"), resolve("cytavio://movie/42"))
        assertEquals(EntityType.PersonEntity(7, "Title"), resolve("cytavio://persona/7"))
        assertEquals(EntityType.UserEntity(5, "Title"), resolve("cytavio://user/5"))
        assertEquals(EntityType.MovieEntity(42, "Title"), resolve("https://cytavio.com/42/"))
        assertEquals(EntityType.PersonEntity(8, "Title"), resolve("https://cytavio.com/name/8/"))
        assertEquals(EntityType.UserEntity(9, "Title"), resolve("https://cytavio.com/user/9"))
        assertEquals(EntityType.UrlEntity(0, "https://cytavio.com/news/3"), resolve("https://cytavio.com/news/3"))
        // A path without a host is taken as a path on the site.
        assertEquals(EntityType.MovieEntity(12, "Title"), resolve("/12"))
    }

    /** Links the app does not know stay plain URLs; unknown kinds give no entity. */
    @Test
    fun unknownLinksStayUrls() {
        assertEquals(EntityType.UrlEntity(0, "https://example.org/a"), resolve("https://example.org/a"))
        // An unknown app link kind leads to the site root.
        assertEquals(EntityType.UrlEntity(0, "https://cytavio.com"), resolve("cytavio://playlist/3"))
        assertEquals(EntityType.UrlEntity(0, "https://cytavio.com/name/abc"), resolve("https://cytavio.com/name/abc"))
        assertNull(EntityType.create(1, "collection", null))
    }

    /** The id-with-title form and the request key round trip through create. */
    @Test
    fun idWithTitleRoundTrip() {
        val person = EntityType.PersonEntity(3, "Ann")
        assertEquals("3, Ann", person.idWithTitle)
        assertEquals(person, EntityType.fromIdWithTitle(person.requestKey, person.idWithTitle))
        assertEquals(Uri.parse("cytavio://persona/3"), person.uri)
        assertEquals(EntityType.MovieEntity(0, null), EntityType.fromIdWithTitle("movie", "x"))
    }
}
