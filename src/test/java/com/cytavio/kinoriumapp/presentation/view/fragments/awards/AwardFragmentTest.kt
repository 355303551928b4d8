/*
 * One Compose-rule test starts MainActivity and navigates to the award destination with a movie.
 * It waits up to ten seconds for the server's award text, then checks the exact rows, the current
 * destination and the action bar title.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.awards

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.findNavController
import app.navigation.ActionGlobalAwardFragment
import app.navigation.ViewIds
import app.testing.WithStandInServer
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The movie page's awards action opens the awards screen, which lists them from the server. */
@RunWith(RobolectricTestRunner::class)
class AwardFragmentTest : WithStandInServer() {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsAMoviesAwardsAndNominations() {
        val movie = EntityType.MovieEntity(101, "The Lighthouse Keeper's Daughter")
        rule.runOnUiThread {
            // Navigation must run on the main thread, hence runOnUiThread.
            rule.activity.findNavController(ViewIds.navHostContainer).navigate(ActionGlobalAwardFragment(movie))
        }
        // waitUntil polls the semantics tree for up to 10000 ms while the server's data loads.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Best director").fetchSemanticsNodes().isNotEmpty() }
        // single() fails unless exactly one node has this text.
        rule.onAllNodesWithText("Harbour Film Festival, 2020").fetchSemanticsNodes().single()
        rule.onAllNodesWithText("Mara Ellison, nominated").fetchSemanticsNodes().single()
        val nav = rule.activity.findNavController(ViewIds.navHostContainer)
        assertEquals(R.id.awardFragment, nav.currentDestination?.id)
        // The action bar title must equal the movie title passed in the action.
        assertEquals(movie.title, rule.activity.supportActionBar?.title)
    }
}
