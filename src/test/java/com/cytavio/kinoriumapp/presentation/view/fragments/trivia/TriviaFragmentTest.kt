package com.cytavio.kinoriumapp.presentation.view.fragments.trivia

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.findNavController
import app.navigation.ActionGlobalTriviaFragment
import app.navigation.ViewIds
import app.testing.WithStandInServer
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The movie page's trivia action opens the trivia screen: the first section is open, the others
 * folded until their header is tapped.
 */
@RunWith(RobolectricTestRunner::class)
class TriviaFragmentTest : WithStandInServer() {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    // A trivia's text goes through HtmlText, whose parser (android.util.Xml's expat) is native and
    // missing under Robolectric: the text shows inside its markup.
    private fun shown(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun showsTheFirstSectionAndUnfoldsAnotherOnATap() {
        rule.runOnUiThread {
            rule.activity.findNavController(ViewIds.navHostContainer).navigate(
                ActionGlobalTriviaFragment(EntityType.MovieEntity(101, "Trivia"), "https://en.wikipedia.org/wiki/Lighthouse")
            )
        }
        val fact = "The island scenes were filmed over eleven days in autumn storms."
        val goof = "The lamp room clock shows different times within one scene."
        rule.waitUntil(10_000) { shown(fact) }
        assertTrue(shown("Production") && !shown(goof))

        rule.onNodeWithText("Continuity").performClick()
        rule.waitUntil(10_000) { shown(goof) }
        assertTrue(shown("Goof"))
    }
}
