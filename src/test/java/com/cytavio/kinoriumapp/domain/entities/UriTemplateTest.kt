package com.cytavio.kinoriumapp.domain.entities

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UriTemplateTest {
    private val template = UriTemplate("https://images.example/poster/XXX/1.jpg")

    /** The size nearest to the wanted width is put into the template. */
    @Test
    fun picksNearestSizeForWantedWidth() {
        assertEquals("https://images.example/poster/600/1.jpg", template.movieImageUri(640).toString())
        // On a tie the larger size listed first wins.
        assertEquals("https://images.example/poster/400/1.jpg", template.movieImageUri(350).toString())
        assertEquals("https://images.example/poster/90/1.jpg", template.personImageUri(100).toString())
        assertEquals("https://images.example/poster/480/1.jpg", template.userImageUri(2000).toString())
        assertEquals("https://images.example/poster/56/1.jpg", template.badgeImageUri(1).toString())
        assertEquals("https://images.example/poster/3x/1.jpg", template.flagImageUri(2.6f).toString())
        assertEquals("https://images.example/poster/w150/1.jpg", template.characterImageUri().toString())
    }

    /** A template without the size mark is used as it is. */
    @Test
    fun templateWithoutMarkIsKept() {
        val plain = UriTemplate("https://images.example/fixed.jpg")
        assertEquals("https://images.example/fixed.jpg", plain.movieImageUri(300).toString())
    }
}
