package com.cytavio.kinoriumapp.presentation.view.fragments.soundtrack

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.findNavController
import app.api.ApiService
import app.navigation.ActionGlobalSoundtrackFragment
import app.navigation.ViewIds
import app.testing.WithStandInServer
import app.testing.waitFor
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.domain.entities.Movie
import entitymapper.mapToMovie
import kotlinx.coroutines.runBlocking
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A movie's soundtrack albums, handed to the soundtrack screen as its soundtrack row does: the first
 * service's album shows with its page's title, a tab tap turns to the other service's album, whose
 * button opens the album's page.
 */
@RunWith(RobolectricTestRunner::class)
class SoundtrackFragmentTest : WithStandInServer() {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun showsTheAlbumsOfEachServiceAndOpensAnAlbum() {
        // The movie is read off the main thread, whose looper the wait keeps running.
        var movie: Movie? = null
        thread { movie = runBlocking { GlobalContext.get().get<ApiService>().getMovie(101).mapToMovie() } }
        waitFor { movie != null }
        rule.runOnUiThread {
            rule.activity.findNavController(ViewIds.navHostContainer).navigate(ActionGlobalSoundtrackFragment(movie!!.soundtracks.toTypedArray()))
        }
        val yandexAlbum = "Songs from the Island"
        val spotifyAlbum = "The Lighthouse Keeper's Daughter (Original Score)"
        rule.waitUntil(10_000) { shown(yandexAlbum) }
        assertFalse(shown(spotifyAlbum))

        rule.onNodeWithText("Spotify").performClick()
        rule.waitUntil(10_000) { shown(spotifyAlbum) }
        rule.onNodeWithText("Listen on Spotify").performScrollTo().performClick()
        assertEquals("https://open.spotify.com/album/4bX1Lh", shadowOf(rule.activity).nextStartedActivity.dataString)
    }
}
